/*
 * Drives the state of a map screen. On first start it asks the permission manager for location
 * access, then either requests the device location or records that access was denied. Location
 * results arrive through a callback that writes both the user and POI positions into TowMapState.
 * A map tap resolves the tapped point through a use case and moves the camera there. The listener
 * id returned by the location request is kept so that onCleared can stop those updates.
 */
package com.galvadex.lineadirecta.ui.tow.map

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.domain.model.LocationAndGetFullAddressModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.searchlocation.TowSearchLocationState

class TowMapViewModel(
    private val stopLocationUpdatesUseCase: StopLocationUpdatesUseCase,
    private val requestLocationAndGetFullAddressUseCase: RequestLocationAndGetFullAddressUseCase,
    private val getMapLocationFromLatLongUseCase: GetMapLocationFromLatLongUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowMapState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Assigned from outside after construction; while it is null, onStartFirstTime does nothing
     * beyond the base call, so neither branch of the permission check runs.
     */
    var permissionManager: PermissionManager? = null
    /**
     * Holds the id returned by the location request; it stays 0 when no request was made, and that
     * 0 is what onCleared passes to the stop use case.
     */
    private var locationUpdateListenerId: Int = 0
    /**
     * Filled by a map tap after lookup or directly by setSelectedPlace; in this class it is only
     * read to set userPosition.
     */
    private var mSelectedPlace: MapLocation? = null

    override val initialViewState: TowMapState = TowMapState()

    override fun baseScreenName() = "_solicitarGrua_solicitudGrua"

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // With granted true the location flow starts; with false, only locationPermissionGranted
        // is written, as false.
        permissionManager?.checkLocationPermission { granted ->
            if (granted) {
                onActionRequestLocation()
            } else {
                updateToNormalState { copy(locationPermissionGranted = granted) }
            }
        }
    }

    override fun onStartAnalytic() =
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestCraneMapAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )

    fun onServerErrorAnalyticTowMap() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_solicitarGrua_mapa"))
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionShowToolbar(true)
            onActionShowTabbar(false)
            // Both the back handler and the toolbar back button route to the same
            // onActionBackClicked.
            onActionHandleBack { it.copy { mainToolbarsVm.onActionBackClicked() } }
            onActionUpdateToolbar {
                it.copy(
                    onBackClick = { mainToolbarsVm.onActionBackClicked() }
                )
            }
        }
        // Runs on each toolbar configuration, so any userPosition left by an earlier map tap is
        // replaced by the current poiPosition.
        checkDataState {
            updateToNormalState { copy(userPosition = it.poiPosition) }
        }
    }

    private fun useCaseRequestLocation() {
        // Switches to the alternative state first; every branch below returns to the normal state,
        // including the failure branch, whose bare copy() keeps the data unchanged.
        updateToAlternativeState()
        checkDataState {
            // The device location is only requested while no POI position is known yet
            if (it.poiPosition == MapLocation()) {
                // isUpdateRequired is true, and each delivery sets userPosition and poiPosition to
                // the same location and advances positionState through nextState().
                executeUseCaseWithException(
                    block = {
                        locationUpdateListenerId = requestLocationAndGetFullAddressUseCase.execute(
                            LocationAndGetFullAddressModel(
                                mapLocation = { location ->
                                    updateToNormalState {
                                        copy(
                                            geolocationActive = true,
                                            showUser = true,
                                            userPosition = location,
                                            poiPosition = location,
                                            locationPermissionGranted = true,
                                            positionState = positionState.nextState()
                                        )
                                    }
                                },
                                isUpdateRequired = true
                            )
                        )
                    },
                    exceptionBlock = {
                        Log.e(TowMapViewModel::class.java.name, "Error requesting location")
                        updateToNormalState { copy() }
                    }
                )
            } else {
                // A POI is already known, so no request is made: the flags are set and
                // positionState advances, but neither position changes and
                // locationUpdateListenerId keeps its previous value.
                updateToNormalState {
                    copy(
                        geolocationActive = true,
                        showUser = true,
                        locationPermissionGranted = true,
                        positionState = positionState.nextState()
                    )
                }
            }
        }
    }

    /**
     * Public entry point, also called from the permission callback once access is granted.
     */
    fun onActionRequestLocation() {
        useCaseRequestLocation()
    }

    fun onActionToSearchLocation() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestCraneMapAnalytic(
                AnalyticEventModel("Operativa_Editar"),
                AnalyticParameterModel.EventLabel("Mapa_Direccion")
            )
        )
        // Navigation waits for a data state; the search screen is opened with fromMap = true.
        checkDataState {
            navigate(
                TowNavigator.Navigation.TowSearchLocationFromTowMap(
                    TowSearchLocationState(
                        fromMap = true
                    )
                )
            )
        }
    }

    /**
     * The lookup result, not the raw tapped coordinates, becomes userPosition. positionState is
     * set to MoveCamera rather than advanced, and a failed lookup only logs, leaving the state
     * unchanged.
     */
    fun onActionMapClicked(mapLocation: MapLocation) {
        executeUseCaseWithException(
            block = {
                mSelectedPlace = getMapLocationFromLatLongUseCase.execute(mapLocation)
                updateToNormalState {
                    copy(
                        userPosition = mSelectedPlace,
                        onMapClicked = true,
                        positionState = MapLocationType.MoveCamera
                    )
                }
            },
            exceptionBlock = {
                Log.e(TowMapViewModel::class.java.name, "Error updating service")
            }
        )
    }

    /**
     * Stores the place without touching the view state.
     */
    fun setSelectedPlace(mapLocation: MapLocation) {
        mSelectedPlace = mapLocation
    }
    
    /**
     * Stops the location listener by its stored id, then runs the base cleanup inside the same
     * block.
     */
    override fun onCleared() {
        executeUseCaseWithException(
            block = {
                stopLocationUpdatesUseCase.execute(locationUpdateListenerId)
                super.onCleared()
            },
            exceptionBlock = {
                Log.e(TowMapViewModel::class.java.name, "Error updating service")
            }
        )
    }

}
