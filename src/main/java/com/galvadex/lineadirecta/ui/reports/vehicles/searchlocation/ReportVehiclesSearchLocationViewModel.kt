/*
 * Screen logic for choosing a location by place id inside the vehicle report flow. The screen
 * calls onActionGetMapLocationFromPlaceId, and the use case resolves the id and passes the result
 * to checkTowMapNavigation through a callback. That method reads the current state and navigates
 * to ReportTwoVehiclesFromSearchLocation. The resolved location is kept in mLocation between
 * calls. Toolbar setup hides the tab bar and sends both back paths to the same handler.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesNavigator

class ReportVehiclesSearchLocationViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val logger: Logger,
    private val getMapLocationFromPlaceIdUseCase: GetMapLocationFromPlaceIdUseCase
) : BaseToolbarsViewModel<ReportVehiclesSearchLocationState, ReportVehiclesNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: ReportVehiclesSearchLocationState =
        ReportVehiclesSearchLocationState()

    /**
     * Holds the last resolved location. A null result leaves the value from an earlier call in
     * place, and that earlier value is what gets navigated with.
     */
    private var mLocation: MapLocation? = null

    override fun baseScreenName() = ""
    override fun onStartAnalytic() {}

    /**
     * The toolbar back arrow and the system back both call onActionBackClicked. The exit button
     * gets empty text and a click that does nothing.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.run {
            onActionUpdateToolbar {
                it.copy(exitButton = ToolbarModel.ExitButton(
                    text = "",
                    onClick = {}
                ), onBackClick = { onActionBackClicked() })
            }
            onActionHandleBack {
                it.copy(implementation = { onActionBackClicked() })
            }
            onActionShowTabbar(visible = false)
        }
    }

    fun onActionGetMapLocationFromPlaceId(placeId: String) {
        checkDataState { state ->
            executeUseCaseWithException(
                block = {
                    getMapLocationFromPlaceIdUseCase.execute(
                        GetMapLocationFromPlaceIdUseCase.RequestGetAddressUseCaseModel(
                            placeId
                        ){
                            // The state's fromMap flag, captured when the request started, decides
                            // which navigation checkTowMapNavigation takes.
                            checkTowMapNavigation(it, state.fromMap)
                        }
                    )
                },
                exceptionBlock = {
                    logger.d("Error getting autocomplete prediction API call: ${it.message}")
                }
            )
        }
    }

    /**
     * The resolved location is written into the form state only when fromTowMap is true, and
     * fromMap is then reset to false. Otherwise the form state is passed on unchanged and the
     * location is not used.
     */
    private fun checkTowMapNavigation(location: MapLocation?, fromTowMap: Boolean) {
        // Rebuild the location with a fixed zoom, leaving the remaining fields at their defaults
        location?.run{
            mLocation = MapLocation(lat, long, 14.5f, address, subThoroughfare, fullAddress)
        }
        checkDataState { state ->
            if(fromTowMap) {
                navigate(
                    ReportVehiclesNavigator.Navigation.ReportTwoVehiclesFromSearchLocation(
                        state.formState.copy(
                            fromMap = false,
                            location = this.mLocation
                        )
                    )
                )
            }else{
                navigate(
                    ReportVehiclesNavigator.Navigation.ReportTwoVehiclesFromSearchLocation(
                        state.formState
                    )
                )
            }
        }
    }
}
