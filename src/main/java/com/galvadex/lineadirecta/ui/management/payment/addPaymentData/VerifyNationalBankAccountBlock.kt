/*
 * Verifies a national account remotely. It splits the handler's IBAN into its parts, asks
 * verifyBankAccountUseCase whether they form a valid account, and writes the parts and the result
 * into the state. It then updates the motor or home bank account, or reports the error. The state
 * used is the snapshot taken when the handler ran, so it overwrites any changes made while the
 * call was running.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.RequestBankAccountVerifyModel
import com.galvadex.lineadirecta.domain.utils.IbanUtils
import com.galvadex.lineadirecta.state.InputState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class VerifyNationalBankAccountBlock(
    private val handler: VerifyNationalBankAccountHandler,
    private val state: EditPaymentDataState
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loading dialog is shown before the suspending use-case call.
        handler.viewModel.updateToAlternativeState(
            newData = EmaExtraData(AddBankAccountViewModel.DIALOG_LOADING)
        )
        val model = IbanUtils.getModelFromIban( handler.iban )
        val response = handler.viewModel.verifyBankAccountUseCase.execute(
            RequestBankAccountVerifyModel( model.cc, model.bankCode, model.branchCode, model.cc2, model.number )
        )
        // If response.valid is false, canConfirm is false and ibanState is ERROR, but the parsed
        // account parts are still stored.
        val newState = state.copy(
            ccNumber = model.cc,
            bank = model.bankCode,
            branch = model.branchCode,
            dc = model.cc2,
            accountNumber = model.number,
            canConfirm = response.valid,
            ibanState = if (response.valid) InputState.OK else InputState.ERROR
        )
        // This replaces the whole state instead of copying the current one.
        handler.viewModel.updateToNormalState(
            NationalAccountStateReplacement( newState )
        )
        handler.viewModel.updateToAlternativeState(
            newData = EmaExtraData(AddBankAccountViewModel.DIALOG_LOADING)
        )
        // newState is passed on, so the update carries the parsed account parts.
        if(response.valid) {
            if (handler.viewModel.isMotorPolice()) {
                handler.viewModel.updateMotorBankAccount(newState)
            } else {
                handler.viewModel.updateHomeBankAccount(newState)
            }
        } else {
            handler.viewModel.onNationalAccountError()
        }
    }
}
