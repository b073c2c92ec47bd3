/*
 * Drives the tow request screen where the user fixes the vehicle's position, keeping a
 * TowFormLocationState whose mapLocation, userLocationNumber and userLocationNumberUnknown fields
 * are shared by every handler. The current position is fetched in a chain: location permission,
 * then the GPS check use case, then the location use case, whose callback writes the address into
 * state and emits single event 1. The map and search screens receive the current mapLocation, and
 * an external map result comes back through onMapLocationUpdated. Continue turns the screen state
 * into a TowFormRequestState and either hands it back to the caller in edit mode or navigates on
 * to the request form.
 */
package com.galvadex.lineadirecta.ui.tow.towForm

import android.app.Application
import android.util.Log
import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.LocationAndGetFullAddressModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.CheckGPSEnabledUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import com.galvadex.lineadirecta.model.ActivityResultHandlerModel
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.setNavigationResult
import com.galvadex.lineadirecta.ui.tow.map.MapLocationState
import com.galvadex.lineadirecta.ui.tow.searchlocation.TowSearchLocationState
import es.babel.easymvvm.core.state.EmaExtraData

class TowFormLocationViewModel(
  context: Application,
  logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
  private val requestLocationAndGetFullAddressUseCase: RequestLocationAndGetFullAddressUseCase,
  private val checkGPSEnabledUseCase: CheckGPSEnabledUseCase,
  private val permissionManager: PermissionManager) : BaseToolbarsViewModel<TowFormLocationState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

  /**
   * Computed from the context on first access, then reused as the second argument of every GPS
   * check input.
   */
  private val gpsEnabled by lazy { context.isGmsAvailable() }
  /**
   * Holds the id returned by the most recent location use case call.
   */
  private var locationUpdateListenerId: Int = 0


  override val initialViewState: TowFormLocationState = TowFormLocationState()
  /**
   * Both the system back handler and the toolbar back arrow are routed to onActionBackClicked, so
   * they behave the same.
   */
  override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
    mainToolbarsVm.onActionShowToolbar(true)
    mainToolbarsVm.onActionShowTabbar(false)
    mainToolbarsVm.onActionHandleBack {
      it.copy(implementation = { mainToolbarsVm.onActionBackClicked() })
    }
    mainToolbarsVm.onActionUpdateToolbar {
      it.copy(onBackClick = {
        mainToolbarsVm.onActionBackClicked()
      })
    }
  }

  override fun onStartFirstTime(statePreloaded: Boolean) {
    super.onStartFirstTime(statePreloaded)
    // Emits event 0 when no location is known yet and event 1 when one exists.
    // updateLocationNumber emits the same id 1 after every location change, so the view treats a
    // restored location like a freshly set one.
    checkState {
      if (it.data.mapLocation == null) {
        notifySingleEvent(EmaExtraData(0, it.data))
      } else {
        notifySingleEvent(EmaExtraData(1, it.data))
      }

    }

  }

  override fun onStartAnalytic() {
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationShowAnalytic())
  }

  /**
   * Starts the chain of permission, then GPS check, then location request.
   */
  fun onActionGetLocation() {
    checkLocationPermission()
  }

  fun onGetLocationClicked() {
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationCurrentPositionClickedAnalytic())
  }

  /**
   * Passes the current location and policeType so the map opens on the selected position.
   */
  fun onActionMapClicked() {
    checkDataState {
      navigate(
        TowNavigator.Navigation.TowMapFromForm(
          MapLocationState(
            it.mapLocation,
            policeType = it.policeType
          )
        )
      )
    }
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationMapClickedAnalytic())
  }

  fun onActionSearchAddressClicked() {
    checkDataState {
      navigate(TowNavigator.Navigation.TowSearchLocationFromForm(TowSearchLocationState(it.mapLocation)))
    }

    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationAddressEdtFieldClickedAnalytic())
  }

  /**
   * In edit mode the built state goes back to the previous screen under the key "locationMoreInfo"
   * instead of opening the request form.
   */
  fun onActionContinueClicked(fragment: Fragment) {
    checkDataState {
      if (it.isEdit) {
        fragment.setNavigationResult("locationMoreInfo", setTowFormRequestState())
      } else {
        navigate(TowNavigator.Navigation.RequestFormFromLocation(setTowFormRequestState()))
      }
    }

    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationContinueClickedAnalytic())
  }

  /**
   * With an existing requestState outside edit mode, only the location fields are copied onto it
   * and its other fields are kept. Otherwise a new state is built from this screen's fields. In
   * both cases the address number is replaced by userLocationNumber, so a null number, for
   * example, gives vehiclePosition an empty number "".
   */
  private fun setTowFormRequestState() = checkDataState {
    val requestState = it.requestState
    val mapLocation = it.mapLocation
    if (requestState != null && !it.isEdit) {
      requestState.copy(
        defaultMapNumber = it.defaultMapNumber,
        vehiclePosition = mapLocation?.copy(fullAddress = mapLocation.fullAddress.copy(number = it.userLocationNumber ?: "")),
        vehiclePositionAdditionalData = it.userLocationDescription,
        userLocationNumber = it.userLocationNumber,
        userLocationNumberUnknown = it.userLocationNumberUnknown
      )
    } else {
      TowFormRequestState(
        date = it.date,
        time = it.time,
        flowType = it.flowType,
        loginTowDataState = it.loginTowDataState,
        userPhone = it.userPhone,
        defaultMapNumber = it.defaultMapNumber,
        vehiclePosition = mapLocation?.copy(fullAddress = mapLocation.fullAddress.copy(number = it.userLocationNumber ?: "")),
        vehiclePositionAdditionalData = it.userLocationDescription,
        userLocationNumber = it.userLocationNumber,
        userLocationNumberUnknown = it.userLocationNumberUnknown,
        logged = it.logged,
        polRef = it.polRef,
        policeType = it.policeType
      )
    }
  } as TowFormRequestState

  /**
   * Ticking "unknown" blanks the address number, and unticking restores the typed number. Because
   * userLocationNumber itself is left alone, typing "12", ticking and then unticking puts "12"
   * back.
   */
  fun onActionCheckChanged(isChecked: Boolean) {
    checkDataState {
      updateToNormalState {
          copy(
            mapLocation = it.mapLocation?.copy(fullAddress = it.mapLocation.fullAddress.copy(number = if (isChecked) "" else (it.userLocationNumber ?: "" ))),
            userLocationNumberUnknown = isChecked
          )
      }
    }
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationKmChbDontKnowClickedAnalytic())
  }

  /**
   * A null or blank input is stored as "" in the address, while userLocationNumber keeps the raw
   * value, null included.
   */
  fun onActionNumberChanged(number: String?) {
    checkDataState {
      updateToNormalState {
        copy(
          mapLocation = it.mapLocation?.copy(fullAddress = it.mapLocation.fullAddress.copy(number = if (number.isNullOrBlank()) "" else number)),
          userLocationNumber = number
        )
      }
    }
  }

  fun onKmNumberClicked(){

    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationKmEdtClickedAnalytic())
  }

  /**
   * Kept apart from the address and copied into vehiclePositionAdditionalData when the request
   * state is built.
   */
  fun onActionLocationDescriptionChanged(locationDescription: String?) {
    updateToNormalState {
      copy(
        userLocationDescription = locationDescription
      )
    }
  }

  fun onMoreDataClicked(){
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationMoreDateClickedAnalytic())
  }

  fun onActionTowLocationFormSetLocation(){
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationHowToUseMapClickedAnalytic())
  }

  fun onShowLocationDialog(){
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationDialogMapNavigationAnalytic())
  }

  fun onLocationDialogCrossClicked(){
    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowLocationDialogCrossClickedAnalytic())
  }

  /**
   * Must be forwarded from the view so that the callback registered in checkLocationPermission
   * receives the outcome.
   */
  fun handlePermissionResults(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    permissionManager.handlePermissionResults(requestCode, permissions, grantResults)
  }

  private fun checkLocationPermission() {
    // A denied permission ends the chain here. Of the two callbacks, one requests the location at
    // once, and the other registers gpsResult so that a later activity result reaches
    // onResultGpsEnabled; both return the handler id.
    permissionManager.checkLocationPermission { result ->
      if (result) {
        useCaseCheckGps(
          CheckGPSEnabledUseCase.Input(
            true, gpsEnabled,
            {
              onActionRequestLocation()
              gpsResult.id
            },
            {
              mainToolbarsVm.addActivityResultHandler(gpsResult)
              gpsResult.id
            }
          )
        )
      }
    }
  }


  private fun onActionRequestLocation() {
    // Switches the view to the alternative state with extra id 333 before requesting. runCatching
    // keeps a failure in that update from blocking the request.
    runCatching { updateToAlternativeState(EmaExtraData(333)) }
    requestUseCaseLocation()
  }

  private fun useCaseCheckGps(checkGpsInput: CheckGPSEnabledUseCase.Input) {
    // Failures are only logged; the screen state is left unchanged.
    executeUseCaseWithException({
      checkGPSEnabledUseCase.execute(checkGpsInput)
    },
      exceptionBlock = {

        Log.e(TowFormLocationViewModel::class.java.name, "Error updating service")
      })
  }

  /**
   * Only a Success result restarts the location request. The handler reports true whatever the
   * result.
   */
  private fun onResultGpsEnabled(code: Int, result: ActivityResultHandlerModel.Result, data: Any?): Boolean {

    if (result == ActivityResultHandlerModel.Result.Success) {
      onActionRequestLocation()
    }
    return true
  }

  private fun requestUseCaseLocation() {
    // On failure the normal state is re-applied unchanged, which leaves the alternative state set
    // before the request.
    executeUseCaseWithException({
      // Each delivered location overwrites mapLocation and copies its address number into both
      // defaultMapNumber and userLocationNumber before event 1 is emitted.
      locationUpdateListenerId = requestLocationAndGetFullAddressUseCase.execute(
          LocationAndGetFullAddressModel(mapLocation = { mapLocation ->
            updateToNormalState {
              copy(
                mapLocation = mapLocation,
                defaultMapNumber = mapLocation.fullAddress.number,
                userLocationNumber = mapLocation.fullAddress.number
              )
            }
            updateLocationNumber()
          },
            false
          )
        )
    },
      exceptionBlock = {

        Log.e(TowFormLocationViewModel::class.java.name, "Error updating service")
        updateToNormalState { this }
      })
  }

  /**
   * Unlike the GPS path, a location from the map also sets userLocationNumberUnknown to true.
   */
  fun onMapLocationUpdated(mapLocation: MapLocation) {
    updateToNormalState {
      copy(mapLocation = mapLocation,
        defaultMapNumber = mapLocation.fullAddress.number,
        userLocationNumber = mapLocation.fullAddress.number,
        userLocationNumberUnknown = true)
    }
    updateLocationNumber()
  }

  private fun updateLocationNumber(){
    checkDataState {
      notifySingleEvent(EmaExtraData(1, it))
    }
  }

  companion object {
    /**
     * Request code that identifies gpsResult among the activity result handlers.
     */
    const val SINGLE_ACTIVITY_RESULT_GPS_HANDLER = 1000
  }

  /**
   * Binds that code to onResultGpsEnabled; it is initialised during construction, before any
   * permission callback can use it.
   */
  private val gpsResult = ActivityResultHandlerModel(SINGLE_ACTIVITY_RESULT_GPS_HANDLER, implementation = this@TowFormLocationViewModel::onResultGpsEnabled)


  /**
   * Screen name handed to the base class.
   */
  override fun baseScreenName() = "_solicitarGrua_ubicacionDelVehiculo"
}
