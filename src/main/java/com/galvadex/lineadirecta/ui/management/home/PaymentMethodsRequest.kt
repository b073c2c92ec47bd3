/*
 * Opens the payment-methods screen from the home screen. It shows a loading dialog, picks the
 * latest known policy, and builds a ManagementPaymentMethodsState from that policy and the home
 * model. It then returns to the normal state and navigates. PaymentMethodsAction runs it, paired
 * with PaymentMethodsError.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.management.payment.ManagementPaymentMethodsState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class PaymentMethodsRequest(
    private val action: PaymentMethodsAction,
    private val state: ManagementHomeState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The loading dialog is shown before the policy lookup and state building begin.
        action.viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.SHOW_DIALOG_LOADING))

        // If the state has no policy or ref, an empty string is passed to the lookup. A null
        // result falls back to the state's policy, which may itself be null.
        val policeModel = action.viewModel.clientManager.getLastHomePolice(state.policeModel?.ref.orEmpty())
            ?: state.policeModel

        // Only the policy comes from the lookup. Every other field is read from the home model,
        // and getPayerFullName supplies the payer's full name.
        val paymentMethodsState = ManagementPaymentMethodsState(
            managementBankDataModel = state.managementHomeModel.bankData,
            policeHomeModel = policeModel,
            indValidationAccountData = state.managementHomeModel.indValidationBankAccount,
            indPeriodoRenovacion = state.managementHomeModel.indPeriodoRenovacion,
            feedback35dias = state.managementHomeModel.feedback35dias,
            tomadorPagador = state.managementHomeModel.tomadorPagador,
            isNgp = state.managementHomeModel.isNGP,
            payerFullName = state.managementHomeModel.getPayerFullName()
        )

        // The view model returns to the normal state before navigation hands the new state to the
        // payment screen.
        action.viewModel.updateToNormalState()
        action.viewModel.navigate(ManagementNavigator.Navigation.PaymentFromHome(paymentMethodsState))
    }

}
