/*
 * Lets the user confirm a point on a map and turns it into a stored location. Confirming passes
 * the coordinates to a use case, and the result fills the screen state with the position and a
 * selected flag, or sets an error state if the lookup fails. The toolbar setup shows the toolbar,
 * hides the tab bar, and sends both back paths to the toolbars view model's back action. When
 * cleared, location updates are stopped before the base cleanup.
 */
package com.galvadex.lineadirecta.ui.tow.map

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class MapLocationViewModel(
    private val stopLocationUpdatesUseCase: StopLocationUpdatesUseCase,
    private val getMapLocationFromLatLongUseCase: GetMapLocationFromLatLongUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<MapLocationState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Listener id handed to the stop-location-updates use case when the view model is cleared.
     */
    private var locationUpdateListenerId: Int = 0

    override val initialViewState =
        MapLocationState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionShowToolbar(visible = true)
            onActionShowTabbar(false)
            // Both the back handler and the toolbar's back button point to the same action, so the
            // two back paths behave alike.
            onActionHandleBack { curModel ->
                curModel.copy(implementation = mainToolbarsVm::onActionBackClicked)
            }
            onActionUpdateToolbar { curModel ->
                curModel.copy(onBackClick = mainToolbarsVm::onActionBackClicked)
            }
        }
    }

    override fun onStartAnalytic() {
        // not needed
    }

    override fun onCleared() {
        executeUseCaseWithException({
            stopLocationUpdatesUseCase.execute(input = locationUpdateListenerId)
            // The base cleanup runs only after the stop call has returned, inside the same block.
            super.onCleared()
        }, {
            Log.e(
                TowMapViewModel::class.java.name,
                "Error updating service"
            )
        })
    }

    fun onActionConfirmClicked(lat: Double, lng: Double) {
        useCaseRequestGetLocationFromLatLng(lat = lat, lng = lng)
    }

    fun onServerErrorAnalyticTowMap() {
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName()
            )
        )
    }

    private fun useCaseRequestGetLocationFromLatLng(lat: Double, lng: Double) {
        // Moves to the alternative state first, then swaps in the normal state or the error state
        // once the use case finishes or throws.
        updateToAlternativeState()
        executeUseCaseWithException({
            val location = getMapLocationFromLatLongUseCase.execute(
                MapLocation(
                    lat = lat,
                    long = lng
                )
            )
            updateToNormalState {
                // Copying keeps every other field of the current state and changes only the
                // position and the selected flag.
                copy(
                    position = location,
                    isLocationSelected = true
                )
            }
        }, { ex ->
            updateToErrorState(ex)
        })
    }

    /**
     * Screen name also passed to the server-error analytic event.
     */
    override fun baseScreenName() = "_solicitarGrua_mapa"
}
