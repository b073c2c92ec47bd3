/*
 * Drives the success screen after a policy edit. Both the system back action and the toolbar back
 * arrow are routed to goToHome, and the exit button is disabled. On accept, goToHome picks the
 * police detail or home destination from the current state. After that, sendAnalytics logs a fixed
 * event.
 */
package com.galvadex.lineadirecta.ui.police.edit.success

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class EditPoliceSuccessViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase): BaseToolbarsViewModel<EditPoliceSuccessState, ConfirmChangesNavigator.Navigation>(logAnalyticsEventUseCase) {

    override fun onStartAnalytic() {
        
    }

    override val initialViewState: EditPoliceSuccessState = EditPoliceSuccessState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Back is handled through goToHome, so system back and the toolbar arrow both follow the
        // navigationToPolice choice.
        mainToolbarsVm.onActionHandleBack {
            BackModel(
                implementation = ::goToHome
            )
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { goToHome() },
                exitButton = ToolbarModel.ExitButton(onClick = {  }, isEnabled = false)
            )
        }
    }

    fun goToHome() {
        // The block reads navigationToPolice from the state passed in by checkDataState. In the
        // initial state it is true, which gives GoToFragmentPoliceDetail.
        checkDataState {
            if (it.navigationToPolice) {
                navigate(ConfirmChangesNavigator.Navigation.GoToFragmentPoliceDetail)
            } else {
                navigate(ConfirmChangesNavigator.Navigation.GoToFragmentHome)
            }
        }
    }

    override fun baseScreenName(): String {
        return ""
    }

    fun sendAnalytics() {
        // This is sent on every accept press, after navigation is requested, with a fixed event
        // name and label.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("_miPoliza_confirmacion_edicion")
            )
        )
    }
}
