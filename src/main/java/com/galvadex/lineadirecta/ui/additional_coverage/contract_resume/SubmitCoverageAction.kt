/*
 * Submits the coverage contract from the state captured at construction. It shows loading,
 * confirms a home or motor supplement, returns to the normal state, and then opens the
 * confirmation screen.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class SubmitCoverageAction(private val handler: SubmitCoverageClickedHandler, private val state: CoverageContractResumeState) : suspend CoroutineScope.() -> Unit by({
    with(handler.viewModel) {
        updateToAlternativeState(EmaExtraData(CoverageContractResumeViewModel.LOADING))
        // When isHome is true, the home supplement is confirmed. Every other state confirms the
        // motor one.
        if (state.isHome()) {
            confirmSuplementHomeUseCase.execute(Unit)
        } else {
            confirmSuplementMotorUseCase.execute(Unit)
        }
        updateToNormalState()
        // A missing email or coverage title becomes an empty string in the confirmation view.
        navigate(
            CoverageContractNavigator.Navigation.NavigateToConfirmationScreenFromResume(
                PaymentConfirmationViewState(
                    paymentConfirmationType = confirmationFeedBack(),
                    email = state.personalData?.beanNotificacion?.email.orEmpty(),
                    address = state.getAddress().toString(),
                    coverageName = state.coverage?.detailTitle.orEmpty()
                )
            )
        )

    }
})
