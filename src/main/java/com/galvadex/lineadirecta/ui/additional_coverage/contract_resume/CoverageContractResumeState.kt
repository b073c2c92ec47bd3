/*
 * Holds the immutable state of the contract summary screen for an additional coverage and derives
 * display flags from it. The constructor fields carry the policy, bank data, coverage, receipts,
 * personal data and chosen documentation type. Each method only reads these fields, or the clock,
 * so any change needs a new copied instance.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel

import es.babel.easymvvm.core.state.EmaBaseState

import java.util.Date

data class CoverageContractResumeState(
    val police: PoliceModel? = null,
    val bankData: ManagementBankModel = ManagementBankModel(),
    val date: String = "",
    val coverage: AdditionalCoverageItemModel? = null,
    val receipts: List<ResponseGenericSuplementModel.Receipt>? = null,
    val personalData: ResponseClientDataMyPersonalDataModel? = null,
    val isContactDataUpdated: Boolean = false,
    val isPaymentMethodeBankUpdated: Boolean = false,
    val isPaymentMethodeCardUpdated: Boolean = false,
    val payerFullName: String = "",
    val documentationType: ResponseGenericSuplementModel.GenerateDocumentationType = ResponseGenericSuplementModel.GenerateDocumentationType.NONE,
    val effectiveDate: String = ""
) : EmaBaseState {

    /**
     * A card counts only when its number is non-blank, so a null card or a number of only spaces
     * gives false.
     */
    fun isCard(): Boolean {
        return !bankData.bankCard?.number.isNullOrBlank()
    }

    fun isBankDataUpdated(): Boolean {
        return isPaymentMethodeBankUpdated || isPaymentMethodeCardUpdated
    }

    /**
     * This is an exact string match, so an amount written as "0,00€" or "0 €" is treated as paid.
     */
    fun isFreeCoverage(): Boolean {
        return coverage?.amount == "0€"
    }

    /**
     * With no policy loaded, the screen treats the contract as not a home policy.
     */
    fun isHome(): Boolean {
        return police?.isHome() ?: false
    }

    /**
     * Any documentation type except NONE shows the contact block.
     */
    fun showContactData(): Boolean {
        return documentationType != ResponseGenericSuplementModel.GenerateDocumentationType.NONE
    }

    fun showDigitalContactData(): Boolean {
        return documentationType == ResponseGenericSuplementModel.GenerateDocumentationType.DIGITAL
    }

    fun showPostalContactData(): Boolean {
        return documentationType == ResponseGenericSuplementModel.GenerateDocumentationType.DIGITAL
    }

    /**
     * Free coverage hides the block. Otherwise it shows when either the card number or the IBAN is
     * non-empty. For example, amount "10€", a null card and a non-empty IBAN gives true.
     */
    fun showPaymentMethod(): Boolean {
        return !isFreeCoverage() && (!bankData.bankCard?.number.isNullOrEmpty() || bankData.bankAccount.iban.isNotEmpty())
    }

    /**
     * Reads the system time on every call, so two calls can return different days around midnight.
     */
    fun currentDate(): String = Date().time.toFormatDDMMYYYY()

    /**
     * Joins the street type, street name and number with single spaces. If there is no
     * notification address, the builder comes back empty.
     */
    fun getAddress(): StringBuilder {
        with(StringBuilder()) {
            personalData?.beanNotificacion?.let {
                append(it.tipoVia).append(" ")
                append(it.descri50Via).append(" ")
                append(it.numero)
            }
            return this
        }
    }
}
