/*
 * Holds the immutable screen state for choosing who pays. It carries the policy, bank, card and
 * renewal data that is forwarded to the next payment screen, plus the payer name that is shown on
 * screen.
 */
package com.galvadex.lineadirecta.ui.management.payment.payerselect

import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom

import es.babel.easymvvm.core.state.EmaBaseState

class SelectPayerState(
    val managementBankDataModel: ManagementBankModel = ManagementBankModel(),
    val policeVehicleModel: PoliceVehicleModel? = null,
    val policeHomeModel: PoliceHomeModel? = null,
    val indPeriodoRenovacion: Boolean = false,
    val feedback35dias: Boolean? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val from: BankAccountFrom = BankAccountFrom.PAYMENT_METHOD,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val payerFullName: String = ""
) : EmaBaseState {
    /**
     * A state with no home policy counts as motor, even when the vehicle policy is also null. For
     * example, a default-constructed state reports true.
     */
    val isMotor = policeHomeModel == null
}
