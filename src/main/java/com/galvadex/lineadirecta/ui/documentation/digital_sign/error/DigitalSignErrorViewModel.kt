/*
 * Handles the error screen's user actions. Toolbar back, system back and the accept button all
 * navigate to the documentation detail, while a phone tap is handed to the phone manager to dial.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.error

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator

class DigitalSignErrorViewModel(
    val phoneManager: PhoneManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<DigitalSignErrorState, DigitalSignNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Starts with no policy type, so the fragment shows no number until a state carrying one is
     * set.
     */
    override val initialViewState: DigitalSignErrorState = DigitalSignErrorState()

    /**
     * Both the toolbar back arrow and the system back handler are pointed at the same method, so
     * either back path leads to the documentation detail.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar { it: ToolbarModel ->
            it.copy(
                onBackClick = ::onActionBackButtonClicked
            )
        }
        mainToolbarsVm.onActionHandleBack { it: BackModel ->
            it.copy(
                implementation = ::onActionBackButtonClicked
            )
        }
    }

    internal fun onActionBackButtonClicked() {
        navigate(DigitalSignNavigator.Navigation.FromDigitalSignResultToDocumentationDetail)
    }

    fun onActionPhoneTextClicked(phoneNumber: String) {
        phoneManager.launchPhoneIntent(phoneNumber)
    }
    fun onActionAcceptButtonClicked() {
        navigate(DigitalSignNavigator.Navigation.FromDigitalSignResultToDocumentationDetail)
    }

    override fun onStartAnalytic() {
    }

    override fun baseScreenName(): String {
        return ""
    }
}
