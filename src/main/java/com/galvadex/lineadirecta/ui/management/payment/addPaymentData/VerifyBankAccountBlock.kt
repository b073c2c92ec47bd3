/*
 * Checks the IBAN and BIC formats locally with IbanUtils, without a remote call, then shares both
 * results with the two state updaters below.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.utils.IbanUtils
import kotlinx.coroutines.CoroutineScope

internal class VerifyBankAccountBlock(
    val viewModel: AddBankAccountViewModel,
    val iban: String,
    val bic: String
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ibanValid = IbanUtils.isValidIban( iban )
        val bicValid = IbanUtils.isValidBic( bic)
        // The normal state is updated first, so input states and canConfirm already match the new
        // results before any focus or keyboard signal is sent.
        viewModel.updateToNormalState(
            VerifyBankAccountUpdateNormalState( this@VerifyBankAccountBlock, ibanValid, bicValid )
        )
        viewModel.checkDataState( VerifyBankAccountCheckState( this@VerifyBankAccountBlock, ibanValid ))
    }
}
