/*
 * Loads the days and hours open for changing a policy's appointment, keeps the user's choice of
 * day and hour, and submits that choice as a new appointment search. On first start,
 * getAvailableDates shows a loading dialog, calls the dates use case and fills allowedDates and
 * allowedHours. It then fires the ALLOWED_HOUR_ADAPTER event. onDaySelected and onHourSelected
 * edit the shared AppointmentCalendarState, and the day lookup depends on allowedDates having been
 * loaded. onRefiledAppointmentSearch sends the chosen day, hour and place; success sets
 * appointmentUpdated, and any failure opens the no-dates dialog.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.fromDateToStringFormat
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.RequestAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.usecase.GetAppointmentAvailableDatesDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RefiledAppointmentSearchDatesDataUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Date

class AppointmentUpdateCalendarViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val refiledAppointmentSearchDatesDataUseCase: RefiledAppointmentSearchDatesDataUseCase,
    private var getAppointmentAvailableDatesDataUseCase: GetAppointmentAvailableDatesDataUseCase
) : BaseToolbarsViewModel<AppointmentCalendarState, SupplementsNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Type codes carried in EmaExtraData. They let the view tell apart the loading and no-dates
     * alternative states and the single event that refreshes the hour list.
     */
    companion object {
        const val LOADING_DIALOG_APPOINTMENT_CALENDAR = 0
        const val ALLOWED_HOUR_ADAPTER = 1
        const val NO_DATES_DIALOG_APPOINTMENT_CALENDAR = 2
    }

    override val initialViewState: AppointmentCalendarState = AppointmentCalendarState()


    /**
     * The toolbar title comes from policyName in the data state read at configure time, and the
     * back action goes to the main toolbar view model.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState { state ->
            mainToolbarsVm.onActionUpdateToolbar { toolbar ->
                toolbar.copy(onBackClick = {
                    mainToolbarsVm.onActionBackClicked()
                }, withLogo = false, title = state.policyName)
            }
        }
    }

    override fun onStartAnalytic() {
    }

    override fun baseScreenName(): String = "_fotoverificacion_cambiarCita"

    /**
     * Dates are requested once, after the base class has run its own first-start work.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        getAvailableDates()
    }


    private fun getAvailableDates() {
        checkDataState { state ->
            updateToAlternativeState(
                EmaExtraData(LOADING_DIALOG_APPOINTMENT_CALENDAR)
            )
            executeUseCaseWithException(
                {
                    // If the verification date is null or blank, dateVigor is used as it stands.
                    // Otherwise datePol is converted. A null police gives null here, which the
                    // request turns into an empty string.
                    val datePolicy = state.police?.supplementVerification?.datePol.isNullOrBlank()
                        .let {
                            if (it) {
                                state.police?.dateVigor
                            } else {
                                state.police?.supplementVerification?.datePol?.fromYYYYMMDDtoTimeInFormatDDMMYYYY()
                            }
                        }

                    // dayFromForm is reformatted from the Date.toString-style pattern to
                    // dd/MM/yyyy, so a form day of Tue Mar 05 10:00:00 CET 2024 becomes
                    // 05/03/2024. With no form day, an empty string is sent.
                    val dateSelected = state.dayFromForm?.let {
                        it.fromDateToStringFormat("EEE MMM dd HH:mm:ss zzz yyyy", "dd/MM/yyyy")
                    } ?: ""

                    //Request
                    val requestModel = RequestAppointmentAvailableDatesDomainModel(
                        actualAppointmentDate = dateSelected,
                        policyStartDate = datePolicy ?: "",
                        marginDaysBefore = 3.toString(),
                        marginDaysAfter = 3.toString(),
                        latitude = state.placeSelected?.lat ?: 0.0,
                        longitude = state.placeSelected?.long ?: 0.0,
                    )

                    // The request asks for a window of 3 days before and after the current
                    // appointment, sent as the string "3". A missing place sends 0.0 for both
                    // coordinates.
                    val availableDays = getAppointmentAvailableDatesDataUseCase.execute(
                        requestModel
                    )
                    //Response

                    updateToNormalState(
                        onUpdateViewState = { view ->
                            view.copy(
                                allowedDates = availableDays.days,
                                allowedHours = availableDays.days.firstOrNull {
                                    // Hours are taken from the day that exactly equals the view's
                                    // selectedDay. If no day is selected or none matches,
                                    // allowedHours is empty.
                                    it.date.toDate() == view.selectedDay
                                }?.hours.orEmpty()
                            )
                        }
                    )


                    // The event carries the state captured before the request, not the state just
                    // updated with the response.
                    notifySingleEvent(
                        EmaExtraData(
                            type = ALLOWED_HOUR_ADAPTER,
                            extraData = state
                        )
                    )
                },
                exceptionBlock = {
                    updateToErrorState(it)
                }
            )
        }
    }


    /**
     * The hour is stored as given, with no check against allowedHours.
     */
    fun onHourSelected(selectedHour: String) {
        updateDataState {
            it.copy(selectedHour = selectedHour)
        }
    }

    /**
     * Hours come from allowedDates in the current state, so nothing matches until
     * getAvailableDates has filled it. Their isSelected flags are cleared on the existing hour
     * objects. selectedHour is reset to an empty string so an hour from the previous day is not
     * kept.
     */
    fun onDaySelected(selectedDay: Date) {
        checkDataState { state ->
            updateToNormalState(
                onUpdateViewState = {
                    val hours =
                        state.allowedDates.firstOrNull { it.date.toDate() == selectedDay }?.hours
                    hours?.forEach { it.isSelected = false }
                    it.copy(
                        selectedDay = selectedDay,
                        selectedHour = "",
                        allowedHours = hours.orEmpty()
                    )
                }
            )
        }
    }

    /**
     * The selected day is sent as dd/MM/yyyy, or as an empty string if none is chosen, together
     * with the stored hour and the place's coordinates.
     */
    fun onRefiledAppointmentSearch() {
        checkDataState { state ->
            updateToAlternativeState(EmaExtraData(LOADING_DIALOG_APPOINTMENT_CALENDAR))

            executeUseCaseWithException(
                block = {
                    val selectedDay =
                        state.selectedDay?.fromDateToStringFormat(
                            "EEE MMM dd HH:mm:ss zzz yyyy",
                            "dd/MM/yyyy"
                        ) ?: ""
                    val requestModel = RequestRefiledAppointmentSearchDomainModel(
                        selectedDate = selectedDay,
                        selectedHour = state.selectedHour,
                        latitude = state.placeSelected?.lat ?: 0.0,
                        longitude = state.placeSelected?.long ?: 0.0
                    )
                    val response = refiledAppointmentSearchDatesDataUseCase.execute(requestModel)
                    if (response.requestStatus && response.dayAppointment.isNotBlank()) {
                        // Success needs both a true requestStatus and a non-blank dayAppointment.
                        // Otherwise the thrown exception sends control to exceptionBlock, so
                        // network errors and rejected searches both end in the no-dates dialog
                        // rather than the error state.
                        updateToNormalState { view ->
                            view.copy(
                                selectedDay = response.dayAppointment.toDate(),
                                selectedHour = response.hourAppointment,
                                appointmentUpdated = true
                            )
                        }
                    } else throw Exception()

                },
                exceptionBlock = {
                    updateToAlternativeState(
                        EmaExtraData(
                            NO_DATES_DIALOG_APPOINTMENT_CALENDAR
                        )
                    )
                }
            )
        }
    }

    /**
     * The next three methods only send analytics events for the hour error modal and change no
     * state.
     */
    fun showErrorModal() {
        sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onShowErrorHourModalAnalytics())
    }

    fun closeErrorModal() {
        sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onSelectHourArrowButtonAnalytics())
    }

    fun goBackErrorModal() {
        sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onSelectHourBackButtonAnalytics())
    }

}
