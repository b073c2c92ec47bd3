/*
 * Holds the immutable state of the bank account editing screen as an EmaBaseState data class. The
 * defaults describe an entry from the payment method with no policy, client or selected account
 * loaded. The helper methods derive screen behaviour from the from entry point and from which
 * policy model is set. State changes are made by copying with new values.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.NewBankAccountsList
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.management.payment.EditState
import es.babel.easymvvm.core.state.EmaBaseState

data class EditBankAccountDataState(
    val managementBankDataModel: ManagementBankModel = ManagementBankModel(),
    val policeVehicleModel: PoliceVehicleModel? = null,
    val policeHomeModel: PoliceHomeModel? = null,
    val cardVisibility: Boolean = false,
    val indValidationAccountData: Boolean = false,
    val screenOrigin: PayWithCardState.Origin = PayWithCardState.Origin.DEFAULT,
    val indPeriodoRenovacion: Boolean = false,
    val responseClientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel? = null,
    val editState: EditState = EditState.NO_EDIT,
    val codeAnalytics: String = "",
    val listReceipts: ResponseListReceiptsRefundModel? = null,
    val feedback35dias: Boolean? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val isSavedNewAccount: Boolean? = null,
    val selectedItem: NewBankAccountsList? = null,
    val isNgp: Boolean = true,
    val canSaveSelection: Boolean = false,
    val createNewOne: Boolean = false,
    val from: BankAccountFrom = BankAccountFrom.PAYMENT_METHOD,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val clientModel: ClientModel? = null,
) : EmaBaseState {

    /**
     * Only PAYMENT_METHOD counts here, and it is also the default for from, so a state built
     * without setting from reports true.
     */
    fun isFromPaymentMethod() = from == BankAccountFrom.PAYMENT_METHOD
    /**
     * Both renewal entries count as renewal, while PAYMENT_METHOD and
     * ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT do not.
     */
    fun isFromRenewal() =
            from == BankAccountFrom.RENEWAL_EDIT_ACCOUNT || from == BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT

    /**
     * True only for RENEWAL_CHANGE_TO_ACCOUNT and not for RENEWAL_EDIT_ACCOUNT.
     */
    fun shouldShowTPV() = (from == BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT)

    /**
     * Depends only on the home policy being absent, so a state with neither policy model set also
     * counts as motor.
     */
    fun isMotor() = policeHomeModel == null

    // The vehicle policy id takes precedence; the home policy id is used only when there is none
    fun getCurrentClientPolice(): PoliceModel? {
        // Returns null when there is no client, no policy list or no match. If both policy models
        // are null, the lookup compares against a null id.
        return clientModel?.polices?.firstOrNull {
            it.id == (policeVehicleModel?.id ?: policeHomeModel?.id)
        }
    }
}
