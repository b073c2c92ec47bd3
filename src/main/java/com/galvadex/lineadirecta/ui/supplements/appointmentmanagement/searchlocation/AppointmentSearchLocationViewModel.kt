/*
 * Gives the location-search base view model the appointment-edit form state and the supplements
 * navigation type. A picked location is stored in that state instead of triggering navigation
 * itself, and the screen's analytics name is fixed here.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.searchlocation

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.searchLocation.SearchLocationBaseViewModel
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form.AppointmentUpdateFormState

class AppointmentSearchLocationViewModel(
    getMapLocationFromPlaceIdUseCase: GetMapLocationFromPlaceIdUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : SearchLocationBaseViewModel<AppointmentUpdateFormState, SupplementsNavigator.Navigation>(
    logAnalyticsEventUseCase,
    getMapLocationFromPlaceIdUseCase
) {
    override val initialViewState = AppointmentUpdateFormState()

    override fun navigateBack(location: MapLocation) {
        // Setting hasAddress in the same copy is what lets the fragment's onNormal pass the place
        // back.
        updateToNormalState { it.copy(placeSelected = location, hasAddress = true) }
    }

    override fun baseScreenName() = "_fotoverificacion_cambiarCita"

    /**
     * No start event is logged for this screen.
     */
    override fun onStartAnalytic() {}
}
