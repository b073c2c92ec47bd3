/*
 * Suspending step, run as a session use case, that opens payer selection so the bank account of a
 * renewal can be edited. It copies the bank data, card detail, payer name and renewal response
 * from the given state into a SelectPayerState marked as coming from the renewal account edit.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class EditPaymentMethodSelectPayerRequest(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val state: RenewalPaymentMethodState,
    private val isHome: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Sets the alternative state with extra data 1, then returns straight to the normal state
        // before navigating.
        viewModel.updateToAlternativeState(EmaExtraData(1))
        viewModel.updateToNormalState()
        with(state) {
            // Police goes into the slot chosen by isHome and the other slot gets null. A failed
            // cast or a null police leaves both slots null, and indPeriodoRenovacion then falls
            // back to false.
            viewModel.navigate(
                RenewalNavigator.Navigation.SelectPayerIsHolder(
                    SelectPayerState(
                        managementBankDataModel = bankData,
                        policeVehicleModel = if (isHome) null else police as? PoliceVehicleModel,
                        policeHomeModel = if (isHome) police as? PoliceHomeModel else null,
                        indPeriodoRenovacion = police?.indRenew ?: false,
                        responseRenewalModel = responseRenewalModel,
                        from = BankAccountFrom.RENEWAL_EDIT_ACCOUNT,
                        cardDetail = cardDetail,
                        payerFullName = payerFullName,
                    )
                )
            )
        }
    }
}
