/*
 * Holds the immutable screen state for editing a policy's payment data. It carries the vehicle or
 * home policy, the bank account fields (bank, branch, dc, account number, IBAN, SWIFT and branch
 * details), and the IBAN and BIC input states. It also records where the screen was opened from.
 * Being a data class, it is updated by copying with changed fields, and its getters and functions
 * derive flags from the stored values.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ManagementBankAccountModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.state.InputState
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom

import es.babel.easymvvm.core.state.EmaBaseState

data class EditPaymentDataState(
    val policeVehicleModel: PoliceVehicleModel? = null,
    val policeHomeModel: PoliceHomeModel? = null,
    val actualIbanData: ManagementBankAccountModel? = null,
    val calculateIbanChecked: Boolean = true,
    val ccNumber: String = "",
    val bank: String = "",
    val branch: String = "",
    val dc: String = "",
    val accountNumber: String = "",
    val iban: String = "",
    val swift: String = "",
    val isNational: Boolean = true,
    val branchAddress: String = "",
    val branchName: String = "",
    val branchTown: String = "",
    val entityName: String = "",
    val postalCode: String = "",
    val indPeriodoRenovacion: Boolean = false,
    val managementBankDataModel: ManagementBankModel = ManagementBankModel(),
    val feedback35dias: Boolean? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val canConfirm: Boolean = false,
    val ibanState: InputState = InputState.DEFAULT,
    val bicState: InputState = InputState.DEFAULT,
    val showBicInput: Boolean = false,
    val from: BankAccountFrom = BankAccountFrom.PAYMENT_METHOD,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val clientModel: ClientModel? = null,
    val comeFromList: Boolean = false
) : EmaBaseState {

    // Client policy whose id matches the vehicle policy, or the home policy when there is none
    val currentClientPolice: PoliceModel?
        get() = clientModel?.polices?.find {
            // The vehicle id wins when it is non-null, so a vehicle model with a null id falls
            // back to the home id. Yields null when clientModel or its polices is null or no id
            // matches, and find returns only the first match.
            it.id == (policeVehicleModel?.id ?: policeHomeModel?.id)
        }

    /**
     * True only for the renewal change-to-account origin, so it is always the exact negation of
     * showNewAccountTitle.
     */
    fun shouldShowTPV(): Boolean = from == BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT

    /**
     * Also true in the default state, where both policy models are null, because it checks only
     * the home model.
     */
    val isMotor: Boolean
        get() = policeHomeModel == null

    fun showNewAccountTitle(): Boolean = from != BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT
}
