/*
 * Drives the tow reservation date and time screen. The view pushes picked values into state
 * through the update methods. onTimeSelected checks the combined date and time against a time
 * window and reports the outcome as an alternative-state code. For a new request, confirmDate
 * hands the accepted date and time to the tow location step. In edit mode, toResume sends an
 * update request and opens the success screen when the request succeeds. Both exits reset
 * selectedView to NONE before leaving.
 */
package com.galvadex.lineadirecta.ui.tow.towCalendarReservation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.model.RequestTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateTowReservationDataUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towForm.FlowType
import com.galvadex.lineadirecta.ui.tow.towForm.TowFormLocationState
import com.galvadex.lineadirecta.ui.tow.towSuccess.TowSuccessRequestedState
import com.galvadex.lineadirecta.utils.CalendarUtils

import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Calendar

class TowCalendarReservationViewModel(
    private val updateTowReservationDataUseCase: UpdateTowReservationDataUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowCalendarReservationState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Codes 0 and 1 are screen events (loading dialog, edit preload), while 10 to 12 are the
     * validation outcomes of onTimeSelected, all carried in EmaExtraData.
     */
    companion object {
        //States constants
        const val TOW_DIALOG_LOADING = 0
        const val TOW_DATE_TIME_EDIT = 1
        const val TOW_CAN_SUBMIT = 10
        const val TOW_OVER_MAX_MINUTE = 11
        const val TOW_IN_PAST = 12
        /**
         * 3 * 24 * 60 = 4320 minutes, so a reservation may be at most three days ahead.
         */
        const val TOW_CALENDAR_MAX_MINUTE = 3 * 24 * 60
    }

    override val initialViewState: TowCalendarReservationState = TowCalendarReservationState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarShowAnalytic())
    }

    /**
     * Hides the tab bar and routes both the back handler and the toolbar back button to a
     * back-click action.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) = with(mainToolbarsVm) {
        onActionShowTabbar(false)
        onActionHandleBack {
            it.copy(
                implementation = { onActionBackClicked() }
            )
        }
        onActionUpdateToolbar {
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() }
            )
        }
    }

    override fun baseScreenName(): String = "_solicitarGrua_reservar"

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // In EDIT mode the whole current state goes out as a one-time event, so the view can fill
        // in the existing date and time once rather than on every restart.
        checkDataState {
            if (it.selectedView == SelectedView.EDIT) {
                notifySingleEvent(EmaExtraData(TOW_DATE_TIME_EDIT, it))
            }
        }
    }

    fun onTimeSelected(hourOfDay: Int, minute: Int) {
        checkDataState { data ->
            executeUseCase {
                // The hour and minute are reformatted from the H:m pattern to HH:mm, so a pick of
                // 9 and 5 becomes "09:05" and is shown at once.
                val time = "$hourOfDay:$minute".dateTimeFormat("H:m", "HH:mm")
                updateTime(time)
                // The day comes from acceptedDate and only the hour and minute are replaced.
                // Seconds and milliseconds stay as parsed from that date.
                val selectedDate = Calendar.getInstance().apply {
                    this.time = data.acceptedDate.toDate()
                    set(Calendar.HOUR_OF_DAY, hourOfDay)
                    set(Calendar.MINUTE, minute)
                }.time
                // 46 * 2 = 92 minutes, passed to CalendarUtils.addMinute, gives the earliest
                // moment that counts as valid.
                val minTimeValid = CalendarUtils.addMinute(46 * 2)
                // The upper bound is checked first. A time exactly on either bound is neither
                // after nor before it, so it passes. For example, if the lower bound works out to
                // 11:32, a pick of 11:00 that day yields TOW_IN_PAST.
                if (selectedDate.after(CalendarUtils.addMinute(TOW_CALENDAR_MAX_MINUTE))) {
                    updateToAlternativeState(EmaExtraData(TOW_OVER_MAX_MINUTE))
                } else if (selectedDate.before(minTimeValid) || selectedDate.before(Calendar.getInstance().time)) {
                    updateToAlternativeState(EmaExtraData(TOW_IN_PAST))
                } else {
                    updateToAlternativeState(EmaExtraData(TOW_CAN_SUBMIT))
                }
            }
        }
    }

    /**
     * "--:--" is the placeholder for both time fields. Clearing timeSelected makes the view
     * require a new pick.
     */
    fun initTime() = updateToNormalState {
        it.copy(displayedTime = "--:--", acceptedTime = "--:--", timeSelected = false)
    }

    fun updateSelectedView(selectedView: SelectedView) = updateToNormalState {
        it.copy(selectedView = selectedView)
    }

    fun updateDate(date: String) = updateToNormalState {
        it.copy(displayedDate = date)
    }

    private fun updateTime(time: String) = updateToNormalState {
        it.copy(displayedTime = time)
    }

    fun updateAcceptedDate(date: String) = updateToNormalState {
        it.copy(acceptedDate = date)
    }

    fun updateAcceptedTime(time: String) = updateToNormalState {
        it.copy(acceptedTime = time)
    }

    fun dateSelected() = updateToNormalState {
        it.copy(dateSelected = true)
    }

    fun timeSelected() = updateToNormalState {
        it.copy(timeSelected = true)
    }

    /**
     * Only the accepted fields are forwarded, not the displayed ones, and the flow is marked as
     * RESERVATION for the location step.
     */
    fun confirmDate() {
        checkDataState {
            updateDataState { data ->
                data.copy(selectedView = SelectedView.NONE)
            }
            navigate(
                TowNavigator.Navigation.ToTowLocation(
                    towFormLocationState = TowFormLocationState(
                        flowType = FlowType.RESERVATION,
                        date = it.acceptedDate,
                        time = it.acceptedTime,
                        loginTowDataState = it.loginTowDataState,
                        userPhone = it.userPhone,
                        logged = it.logged,
                        policeType = it.policeType,
                        polRef = it.polRef
                    )
                )
            )
        }
    }

    /**
     * The edit path: the new date and time are sent to the service identified by pkService.
     */
    fun toResume() {
        checkDataState { data ->
            updateDataState {
                it.copy(selectedView = SelectedView.NONE)
            }
            // The request sends the displayed date, reformatted from "dd/MM/yy" to "yyyy-MM-dd",
            // and the accepted "HH:mm" time, joined by one space.
            val acceptedOn = "${
                data.displayedDate.dateTimeFormat("dd/MM/yy", "yyyy-MM-dd")
            } ${data.acceptedTime}"
            // The loading dialog is shown before the use case runs and stays until navigation, the
            // normal state or the error state replaces it.
            updateToAlternativeState(EmaExtraData(TOW_DIALOG_LOADING))
            executeUseCaseWithException({
                val response = updateTowReservationDataUseCase.execute(
                    RequestTowReservationUpdateModel(
                        serviceId = data.pkService,
                        updatedDate = acceptedOn
                    )
                )
                // On success the existing tow request is copied with the accepted date and time,
                // so the success screen shows the new slot.
                if (response.result) {
                    navigate(
                        TowNavigator.Navigation.FromCalendarToChangeSuccess(
                            towSuccessRequestedState = TowSuccessRequestedState(
                                towRequestModel = data.towRequestModel.copy(
                                    date = data.acceptedDate,
                                    time = data.acceptedTime,
                                ),
                                policeType = data.policeType,
                                polRef = data.polRef
                            )
                        )
                    )
                } else {
                    // The state returns to normal first, clearing the loading dialog, and then the
                    // exception routes control to the error handler below.
                    updateToNormalState()
                    throw Exception()
                }
            }) {
                // Any failure, including a false result, ends in the error state with the caught
                // exception.
                updateToErrorState(it)
            }
        }
    }

    // SECTION:  ANALYTICS

    fun onActionContinue() {
        // Each onAction method below only sends its analytics event and changes no state.
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarContinueClickedAnalytic())
    }

    fun onActionSave() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarSaveClickedAnalytic())
    }

    fun onActionClDate() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarDateClickedAnalytic())
    }

    fun onActionClHour() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarHourClickedAnalytic())
    }
}
