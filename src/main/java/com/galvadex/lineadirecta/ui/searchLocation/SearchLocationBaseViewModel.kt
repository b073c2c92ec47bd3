/*
 * Turns a picked place ID into a map location through a use case, then navigates back with it at a
 * fixed zoom, while the toolbar back action navigates back without a location. Subclasses decide
 * where navigateBack(location) goes.
 */
package com.galvadex.lineadirecta.ui.searchLocation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState

abstract class SearchLocationBaseViewModel<S : EmaBaseState, NS: EmaNavigationState>(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase, val getMapLocationFromPlaceIdUseCase: GetMapLocationFromPlaceIdUseCase) : BaseToolbarsViewModel<S, NS>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * Zoom given to each location that checkTowMapNavigation stores, replacing whatever zoom
         * the use case returned.
         */
        const val USER_ZOOM = 14.5f
    }

    /**
     * Kept between calls, so a later null location still navigates back with the last one stored.
     */
    var currentLocation : MapLocation? = null

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack { stateTB ->
            stateTB.copy(
                implementation = {
                    navigateBack()
                }
            )
        }
    }

    /**
     * checkTowMapNavigation
     * @param location: MapLocation
     *
     * Stores the provided location (with user zoom) as currentLocation,
     * then navigates back with currentLocation if there is one
     */
    fun checkTowMapNavigation(location: MapLocation?) {
        location?.let {
            // Only the zoom changes: a location that arrives at zoom 10 is stored with zoom 14.5.
            currentLocation = MapLocation(location.lat, location.long, USER_ZOOM, location.address, location.subThoroughfare, location.fullAddress)
        }
        currentLocation?.let { currentLocation ->
            navigateBack(currentLocation)
        }
    }

    fun onActionGetMapLocationFromPlaceId(placeId: String) {
        // The result arrives through the callback, not as a return value, and the second lambda
        // passed here is empty.
        executeUseCaseWithException({
            val reqModel = GetMapLocationFromPlaceIdUseCase.RequestGetAddressUseCaseModel(
                placeId, callback = { loc ->
                    checkTowMapNavigation(loc)
                }
            )
            getMapLocationFromPlaceIdUseCase.execute(reqModel)
        },
            { })
    }

    abstract fun navigateBack(location : MapLocation)
}
