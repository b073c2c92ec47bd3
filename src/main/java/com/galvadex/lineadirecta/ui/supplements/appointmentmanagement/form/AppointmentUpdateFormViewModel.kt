/*
 * Drives the screen for changing an existing appointment. It holds an AppointmentUpdateFormState
 * and edits its appointment model as the user picks a date and hour, a map location or contact
 * data, setting formWasEdit on each edit. The calendar and the location search are opened with a
 * state built from the current one, and their results come back through updateAppointmentDate and
 * updateAppointmentLocation. onConfirmAppointmentUpdate maps the state into a
 * RequestUpdateAppointmentDomainModel and shows a loading dialog while the use case runs. It then
 * marks the appointment as updated, opens an error message screen, or switches to the error state,
 * and fills a missing province name from the ProvinceListManager list.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.manager.ProvinceListManager
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.AppointmentModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateAppointmentDataUseCase
import com.galvadex.lineadirecta.model.toCodePolice
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.AppointmentCalendarState
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message.AppointmentUpdateErrorMessageState
import es.babel.easymvvm.core.state.EmaExtraData

class AppointmentUpdateFormViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
                                     private val updateAppointmentDataUseCase: UpdateAppointmentDataUseCase,
                                     private val provinceListManager: ProvinceListManager) :
    BaseToolbarsViewModel<AppointmentUpdateFormState, SupplementsNavigator.Navigation>(
        logAnalyticsEventUseCase
    ) {

    /**
     * APPOINTMENT_FORM tags the single event sent on first start. LOADING_DIALOG_APPOINTMENT_FORM
     * tags the alternative state shown while the update request runs. IND_LIQUIDABLE is the fixed
     * indLiquidable value of every request.
     */
    companion object {
        const val APPOINTMENT_FORM = 0
        const val LOADING_DIALOG_APPOINTMENT_FORM = 1
        const val IND_LIQUIDABLE = "N"
    }

    override val initialViewState = AppointmentUpdateFormState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The block receives the current state, so the toolbar title is taken from policeName.
        // Both the back handler and the toolbar back button are routed to onActionBackClicked.
        checkDataState { state ->
            mainToolbarsVm.apply {
                onActionHandleBack {
                    it.copy(
                        implementation = ::onActionBackClicked
                    )
                }
                onActionUpdateToolbar {
                    it.copy(
                        onBackClick = ::onActionBackClicked,
                        title = state.policeName
                    )
                }
            }
        }
    }

    override fun baseScreenName(): String = "_fotoverificacion_cambiarCita"

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        // Emits the current state once under the APPOINTMENT_FORM id, so the view can fill the
        // form when the screen first starts.
        checkDataState {
            notifySingleEvent(EmaExtraData(APPOINTMENT_FORM, it))
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onChangeAppointmentFormShowAnalytics())
    }

    fun updateAppointmentDate(appointment: AppointmentModel) {
        // Clears the refresh flag that updateAppointmentLocation sets, before the new date and
        // hour are stored.
        needToRefreshCalendar(false)

        checkDataState { state ->
            updateDataState {
                // Builds a new model that keeps the address and contact data of the current state
                // and takes only the date and hour from the calendar result.
                it.copy(
                    appointmentModel = AppointmentModel(
                        address = state.appointmentModel.address,
                        date = appointment.date,
                        hour = appointment.hour,
                        contactName = state.appointmentModel.contactName,
                        contactPhone = state.appointmentModel.contactPhone
                    ),
                    formWasEdit = true
                )
            }
        }
    }

    fun updateAppointmentLocation(
        mapLocation: MapLocation?,
        hasAddress: Boolean,
        addressUpdated: Boolean
    ) {
        // The block receives the pre-update state, and its address is the one copied, so a null
        // address stays null. Missing text parts of the location become empty strings, and
        // throughType is reset to empty.
        checkDataState { state ->
            updateToNormalState {
                // For isSameZone, postal code "28001" with provinceCode "28" gives true. A postal
                // code shorter than two characters makes subSequence throw, and runCatching turns
                // that into false.
                it.copy(
                    appointmentModel = it.appointmentModel.copy(
                        address = state.appointmentModel.address?.copy(
                            postalCode = mapLocation?.fullAddress?.cp ?: "",
                            compDescription = mapLocation?.fullAddress?.adminArea ?: "",
                            populationDescription = mapLocation?.fullAddress?.locality ?: "",
                            description = mapLocation?.address ?: "",
                            latitude = mapLocation?.lat.toString(),
                            longitude = mapLocation?.long.toString(),
                            number = mapLocation?.fullAddress?.number ?: "",
                            throughType = ""
                        )
                    ),
                    placeSelected = mapLocation,
                    // The place is valid when the first two digits of its postal code match the province code
                    isSameZone = runCatching { state.appointmentModel.address?.provinceCode == mapLocation?.fullAddress?.cp?.subSequence(0, 2) }.getOrDefault(false),
                    hasAddress = hasAddress,
                    addressUpdated = addressUpdated,
                    needToRefreshCalendar = true,
                    formWasEdit = true
                )
            }
        }
    }

    /**
     * Sets only the needToRefreshCalendar flag. It copies the state captured by checkDataState
     * rather than the lambda's own argument.
     */
    private fun needToRefreshCalendar(refresh: Boolean) {
        checkDataState { state ->
            updateDataState {
                state.copy(
                    needToRefreshCalendar = refresh
                )
            }
        }
    }

    fun navigateToTowSearchLocation() {
        sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onChangeAppointmentFormEnterAddressButtonClickAnalytics())
        checkDataState {
            // The location search opens with a fresh state that carries only policeName, so every
            // other field keeps its default.
            val stateToOpen = AppointmentUpdateFormState(
                policeName = it.policeName
            )

            navigate(SupplementsNavigator.Navigation.FromUpdateAppointmentFormToTowSearchLocation(stateToOpen))
        }
    }

    fun onConfirmAppointmentUpdate() {
        checkDataState { state ->
            updateToAlternativeState(EmaExtraData(LOADING_DIALOG_APPOINTMENT_FORM))
            // The first lambda builds and sends the request. Exceptions it raises go to the second
            // lambda, which puts the screen in the error state.
            executeUseCaseWithException(
                {
                    // Fields with no form counterpart are sent as empty strings, and fields taken
                    // from police fall back to empty strings when police is null.
                    // descri30Provincia uses compDescription when it is not blank, otherwise
                    // getDescProvince. So a blank compDescription with provinceCode "28" sends the
                    // label of the province whose value is "28". The contact phone has its spaces
                    // removed, so "600 123 456" is sent as "600123456".
                    val request = RequestUpdateAppointmentDomainModel(
                        indCotPol = "",
                        cod2TipoPoliza = if (isPenelope()) "06" else "",
                        codigoVerifica = state.verificationCode,
                        estadoVerif = state.verificationState,
                        codCot = "",
                        indLiquidable = IND_LIQUIDABLE,
                        indVehiculo = state.police?.toCodePolice() ?: "",
                        numsecRenov = state.police?.numsecRenov ?: "",
                        numsecVar = state.police?.numSecVar ?: "",
                        appointment = RequestUpdateAppointmentDomainModel.Appointment(
                            categoriaVerificador = state.verificationCategory,
                            codigoVerificador = state.verifierCode,
                            appointmentDirection = RequestUpdateAppointmentDomainModel.Appointment.AppointmentDirection(
                                codPostal = state.appointmentModel.address?.postalCode.orEmpty()
                                    .trim(),
                                codProvincia = state.appointmentModel.address?.provinceCode.orEmpty()
                                    .trim(),
                                descri30Provincia = (state.appointmentModel.address?.compDescription?.toString()
                                    ?.takeIf { it.isNotBlank() }
                                    ?: getDescProvince(state.appointmentModel.address?.provinceCode.orEmpty()))
                                        .trim(),
                                descriComplem = "",
                                descri50Poblacion = state.appointmentModel.address?.populationDescription.orEmpty(),
                                descri50Via = state.appointmentModel.address?.description.orEmpty()
                                    .trim(),
                                longitud = state.appointmentModel.address?.longitude.orEmpty()
                                    .trim(),
                                latitud = state.appointmentModel.address?.latitude.orEmpty().trim(),
                                numero = state.appointmentModel.address?.number.orEmpty().trim(),
                                piso = state.appointmentModel.address?.apartment.orEmpty().trim(),
                                puerta = state.appointmentModel.address?.gate.orEmpty().trim(),
                                tipoVia = state.appointmentModel.address?.throughType.orEmpty()
                                    .trim()
                            ),
                            email = "",
                            fechaCita = state.appointmentModel.date,
                            horaApertura = "",
                            horaCierre = "",
                            horaCita = state.appointmentModel.hour,
                            nombreContacto = state.appointmentModel.contactName,
                            telefonoContacto = state.appointmentModel.contactPhone.replace(" ", ""),
                            telefonoEnvioSms = ""
                        ),
                        polRef = state.police?.ref ?: "",
                        tipoVerif = state.verificationType,
                        versionCot = ""
                    )

                    val response = updateAppointmentDataUseCase.execute(request)

                    // A false response flag is not an exception. It returns the screen to the
                    // normal state and opens the error message screen rather than the error state.
                    if(response.response) {
                        // On success formWasEdit is cleared and appointmentUpdated is set. The
                        // submit analytics event is sent only on this path.
                        updateToNormalState {
                            it.copy(
                                appointmentUpdated = true,
                                formWasEdit = false
                            )
                        }
                        sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onChangeAppointmentFormSubmitButtonClickAnalytics())
                    } else {
                        updateToNormalState()
                        navigateToErrorMessage()
                    }
                },
                {
                    updateToErrorState(it)
                }
            )
        }
    }

    fun updatePhone(phone: String) {
        // Stores the phone exactly as typed. Spaces are stripped only when the request is built.
        updateToNormalState {
            it.copy(
                appointmentModel = it.appointmentModel.copy(
                    contactPhone = phone
                ),
                formWasEdit = true
            )
        }
    }

    fun updateName(name: String) {
        updateToNormalState {
            it.copy(
                appointmentModel = it.appointmentModel.copy(
                    contactName = name
                ),
                formWasEdit = true
            )
        }
    }

    private fun navigateToErrorMessage() {
        // The error message screen receives only the policy name from the current state.
        checkDataState {
            navigate(SupplementsNavigator.Navigation.FormUpdateAppointmentToErrorMessage(
                AppointmentUpdateErrorMessageState(
                    policyName = it.policeName
                )))
        }
    }

    fun navigateToCalendar() {
        checkDataState {
            // placeSelected prefers the location picked in this form and otherwise falls back to
            // the stored address's map location. The stored date, read as yyyy-MM-dd, becomes both
            // the form day and the preselected day. The hour is reformatted from HH.mm.ss to
            // HH:mm, so "09.30.00" becomes "09:30".
            val stateToOpen = AppointmentCalendarState(
                police = it.police,
                policyName = it.policeName,
                policeStartDate = it.policeStartDate,
                placeSelected = it.placeSelected ?: it.appointmentModel.addressMapLocation,
                dayFromForm = it.appointmentModel.date.toDate("yyyy-MM-dd"),
                selectedDay = (it.appointmentModel.date).toDate("yyyy-MM-dd"),
                hourFromForm = it.appointmentModel.hour.dateTimeFormat("HH.mm.ss", "HH:mm")
            )
            navigate(SupplementsNavigator.Navigation.FormAppointmentFormToCalendar(stateToOpen))
        }
    }

    /**
     * Scans the province list in order and returns the label of the first entry whose value equals
     * the code. An unmatched or empty code gives an empty string.
     */
    private fun getDescProvince(codProvince: String): String {
        for (provinceModel in provinceListManager.getProvinces()) {
            if (codProvince == provinceModel.value) {
                return provinceModel.label
            }
        }
        return ""
    }
}
