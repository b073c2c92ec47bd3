/*
 * Folds a ConducTopStatusModel into HomeState. It copies the model's flags, accumulated discount
 * and start date into view fields, and also keeps the whole model as conducTopStatusModel.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.toDecimalCurrency

internal class ConducTopReducer(private val conductopMark: ConducTopStatusModel) :
    (HomeState) -> HomeState {

    override fun invoke(it: HomeState): HomeState {
        // signsAndChecks is true for any idSigyc except exactly "0". Only the accumulated amount
        // goes through toDecimalCurrency, and imptCheqRedim is copied as is.
        return it.copy(

            isConductTop = conductopMark.indUbi,
            isConducTopPolicies = conductopMark.indOfertUbi,
            signsAndChecks = conductopMark.idSigyc != "0",
            conductTopDiscountAcumulatedMoney = conductopMark.imptAcumUbi.toDecimalCurrency(),
            conductTopDiscountAcumulatedSince = conductopMark.fechaAcumInic,
            conductTopRecentGiftAmmount = conductopMark.imptCheqRedim,
            conducTopStatusModel = conductopMark
        )
    }
}
