/*
 * Groups bonus quotes into car, home and moto lists, where each quote holds its own receipts;
 * every level of the tree is declared Serializable.
 */
package com.galvadex.lineadirecta.model

import com.galvadex.lineadirecta.domain.model.BankAccountModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.widget.editpersonalinfo.tab_selector.TabSelectorWidget
import java.io.Serializable

/**
 * Each list defaults to empty, so a model built without arguments holds no quotes.
 */
data class BonusModel(

    val carBonusList: List<QuotePresentationModel> = listOf(),
    val homeBonusList: List<QuotePresentationModel> = listOf(),
    val motoBonusList: List<QuotePresentationModel> = listOf(),

    ) : Serializable {

    /**
     * Receipts has no default and must always be passed; selectedItem is the only mutable field,
     * starting at FIRST_ITEM. Amounts and dates are held as plain strings.
     */
    data class QuotePresentationModel(
        val policeRef: String = "",
        val policeName: String = "",
        val policeDescription: String = "",
        val amountDifference: String = "",
        val renewalDate: String = "",
        val bankAccount: String = "",
        val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
        val imageUrl: String = "",
        val receipts: List<ReceiptPresentationModel>,
        var selectedItem: TabSelectorWidget.Model.SelectedItem = TabSelectorWidget.Model.SelectedItem.FIRST_ITEM
        ) : Serializable {

        /**
         * Every field has a default, so a no-argument call yields empty strings and a default
         * BankAccountModel.
         */
        data class ReceiptPresentationModel(
            val bankAccount: BankAccountModel = BankAccountModel(),
            val initialAmount: String = "",
            val amountDifference: String = "",
            val finalAmount: String = "",
            val date: String = "",
        ) : Serializable

    }
}
