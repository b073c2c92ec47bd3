/*
 * Drives the Suma policy selection screen. Selecting a policy stores it in the state and enables
 * the continue button. Continue runs two use cases and ignores their errors, then compares the
 * chosen policy's company with isPenelope(). A mismatch switches to an alternative state carrying
 * a dialog code; otherwise the screen moves to accept-conditions with that policy. Analytics
 * events mark the screen start, each selection, continue and server errors.
 */
package com.galvadex.lineadirecta.ui.suma.policeSelector

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetSumaSpontaneousAttempt
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.getSelectedSumaPoliceUseCase
import com.galvadex.lineadirecta.navigation.SumaNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.suma.acceptsConditions.SumaAcceptsConditionsState
import es.babel.easymvvm.core.state.EmaExtraData

class SumaPoliceSelectorViewModel(private val getSumaSpontaneousAttempt: GetSumaSpontaneousAttempt,
                                  private val getSelectedSumaPoliceUseCase: getSelectedSumaPoliceUseCase,
                                  logAnalyticsEventUseCase: LogAnalyticsEventUseCase):
    BaseToolbarsViewModel<SumaPoliceSelectorState, Navigation>(logAnalyticsEventUseCase) {
    override val initialViewState = SumaPoliceSelectorState()

    companion object {
        // Codes sent as EmaExtraData in the alternative state by onActionContinueButtonClicked, so
        // each redirect case keeps its own value.
        const val DIALOG_REDIRECT_LDA = 1
        const val DIALOG_REDIRECT_PENELOPE = 2
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { navigateBack() }
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaPoliceSelectorShowAnalytic())
    }
    fun onServerErrorAnalyticSumaPoliceSelector(){
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_suma_seleccionPoliza"))
    }
    fun onActionPoliceSelected(policeSelected:PoliceModel) {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaPoliceSelectorPoliceClickAnalytic())
        // Copying the current state keeps every other field and only replaces the policy and the
        // button flag.
        updateToNormalState { state->
            state.copy(
                policeSelected = policeSelected,
                continueButtonEnabled = true
            )
        }
    }

    fun onActionContinueButtonClicked() {
        checkDataState { state ->
            executeUseCaseWithException({
                getSumaSpontaneousAttempt.execute(Unit)
                getSelectedSumaPoliceUseCase.execute(Unit)
            }){
                // Errors are ignored
            }
            // With no policy selected, continue does nothing.
            state.policeSelected?.let {
                // For example, isPenelope() true with an LDA policy gives code 1, false with a
                // PENELOPE policy gives code 2, and any other pairing navigates.
                if (isPenelope() &&
                    it.company == PoliceModel.Company.LDA
                ) {
                    updateToAlternativeState(EmaExtraData(DIALOG_REDIRECT_LDA))
                } else if (!isPenelope() &&
                    it.company == PoliceModel.Company.PENELOPE) {
                    updateToAlternativeState(EmaExtraData(DIALOG_REDIRECT_PENELOPE))
                } else {
                    sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaPoliceSelectorContinueClickAnalytic())
                    navigate(Navigation.FromPoliceSelectorToAcceptConditions(SumaAcceptsConditionsState(it)))
                }
            }
        }
    }
    fun onActionExitDialogAccept() {
        // Returns from the alternative state set by a redirect case.
        updateToNormalState()
    }
    fun onRedirectToOtherApp(){
        navigate(Navigation.RedirectToOtherApp)
    }
    override fun baseScreenName(): String {
        // Same suffix as the server-error analytic above.
        return "_suma_seleccionPoliza"
    }
}
