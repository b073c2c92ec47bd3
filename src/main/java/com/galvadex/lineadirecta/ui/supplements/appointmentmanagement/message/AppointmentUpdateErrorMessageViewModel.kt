/*
 * Drives the appointment-update error screen. On first start it puts one of two phone numbers into
 * state, and the fragment then renders that number. It also builds the toolbar's title and back
 * action from the same state. On the call action it logs an analytics event and then navigates to
 * dial that number.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator

class AppointmentUpdateErrorMessageViewModel(
        logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<AppointmentUpdateErrorMessageState, SupplementsNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: AppointmentUpdateErrorMessageState = AppointmentUpdateErrorMessageState()

    override fun baseScreenName(): String = "_fotoverificacion_CambiarCita_Llamar"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onChangeAppointmentCallShowAnalytics())
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // checkDataState passes the current data state into this block. The toolbar title is taken
        // from policyName, and the back click is routed to onActionBackClicked.
        checkDataState { state ->
            mainToolbarsVm.apply {
                onActionUpdateToolbar {
                    it.copy(
                            onBackClick = { onActionBackClicked() },
                            title = state.policyName
                    )
                }
            }
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // copy changes only phoneNumber and leaves policyName as it was. The number is chosen by
        // isPenelope(): "900111333" when it is true, otherwise "900111222".
        updateToNormalState {
            copy (
                phoneNumber = if (isPenelope()) "900111333" else "900111222"
                )
        }
    }

    fun callMotorPolicyManagement() {
        // The number is read from the current state, so the number dialled is the same one
        // onNormal displayed. The click analytics event is sent before the navigation.
        checkDataState { state ->
            sendAnalyticEvent(AnalyticFeatureFactory.AppointmentManagement.onChangeAppointmentCallButtonClickAnalytics())
            navigate(SupplementsNavigator.Navigation.FormAppointmentErrorUpdateMessageToDialCall(state.phoneNumber))
        }
    }

}
