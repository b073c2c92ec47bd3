package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BonusModel(
    val carBonusList: List<QuoteDomainModel> = listOf(),
    val homeBonusList: List<QuoteDomainModel> = listOf(),
    val motoBonusList: List<QuoteDomainModel> = listOf()

) : Serializable {
    // True when any car or moto quote has a non-zero total, or any home receipt has a non-zero amount
    val hasBonus: Boolean
        get() {
            return carBonusList.any {
                it.totalAmount.isNotEmpty() && it.totalAmount.toDouble() != 0.0
            } || homeBonusList.any { model ->
                model.receipts.any {
                    // Only finalAmount is required to be non-empty; an empty initialAmount
                    // or amountDifference is skipped, while non-empty ones are parsed and
                    // must hold numbers.
                    it.finalAmount.isNotEmpty() && (it.finalAmount.toDouble() != 0.0 || (it.initialAmount.isNotEmpty() && it.initialAmount.toDouble() != 0.0) || (it.amountDifference.isNotEmpty() && it.amountDifference.toDouble() != 0.0))
                }
            } || motoBonusList.any {
                it.totalAmount.isNotEmpty() && it.totalAmount.toDouble() != 0.0
            }
        }



    /**
     * False when all three lists are empty.
     */
    val hasBreakIndicator: Boolean
        get() {
            return carBonusList.any { it.breakIndicator } || homeBonusList.any { it.breakIndicator } ||
                    motoBonusList.any { it.breakIndicator }
        }
    /**
     * breakIndicator has no default, so every construction must pass it.
     */
    data class QuoteDomainModel(
        val totalAmount: String = "",
        val policeRef: String = "",
        val policeName: String = "",
        val policeDescription: String = "",
        val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
        val imageUrl: String = "",
        val renewalDate: String = "",
        val receipts: List<ReceiptModel> = listOf(),
        val breakIndicator: Boolean

    ) : Serializable {
        data class ReceiptModel(
            val bankAccount: BankAccountModel = BankAccountModel(),
            val initialAmount: String = "",
            val finalAmount: String = "",
            val amountDifference: String = "",
            val date: String = ""
        ) : Serializable
    }
}
