/*
 * Runs the documentation-info screen. It configures the shared toolbars for this screen and, when
 * the user asks to add photos, opens the verification form with the screen's current data. The
 * add-photos action reads the current state through checkDataState and builds a
 * VerificationFormState from it. That state is sent with the
 * FromDocumentationInfoToVerificationForm navigation.
 */
package com.galvadex.lineadirecta.ui.verification.info.documentation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.navigation.VerificationNavigator.Navigation.FromDocumentationInfoToVerificationForm
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState

class VerificationDocumentationInfoViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
    BaseToolbarsViewModel<VerificationDocumentationInfoViewState, VerificationNavigator.Navigation>(
        logAnalyticsEventUseCase
    ) {

    // -----------------------------------------------------------------------------------------------------------------
    // region: Variables

    override val initialViewState = VerificationDocumentationInfoViewState()

    override fun baseScreenName(): String = ""

    // endregion

    // -----------------------------------------------------------------------------------------------------------------
    // region: Fragment priority methods

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar's back action calls this view model's navigateBack. All other toolbar fields
        // are kept as they are.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = ::navigateBack)
        }
        // Hides the tab bar while this screen is configured.
        mainToolbarsVm.onActionShowTabbar(false)
        // The back handler is replaced with one that forwards to the toolbar view model's
        // onActionBackClicked. The system back and the toolbar back therefore take different
        // paths.
        mainToolbarsVm.onActionHandleBack {
            it.copy { mainToolbarsVm.onActionBackClicked() }
        }
    }

    // endregion

    // -----------------------------------------------------------------------------------------------------------------
    // region: Analytics

    override fun onStartAnalytic() = Unit

    // endregion

    // -----------------------------------------------------------------------------------------------------------------
    // region: Event methods

    fun onActionAddPhotosClicked() {
        checkDataState {
            // Opens the form in DOCUMENTATION mode. Both models are passed on from the current
            // state, and distributorState.activeModelTries is passed as maxIntents.
            val formState = VerificationFormState(
                screenType = VerificationFormState.ScreenType.DOCUMENTATION,
                distributorState = it.distributorState,
                verificationPoliceModel = it.verificationPoliceModel,
                maxIntents = it.distributorState.activeModelTries
            )
            navigate(FromDocumentationInfoToVerificationForm(state = formState))
        }
    }

    // endregion
}
