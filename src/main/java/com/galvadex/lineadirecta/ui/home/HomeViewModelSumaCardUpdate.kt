package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.SumaPlasticStatus

class HomeViewModelSumaCardUpdate(
    private val sumaAcumulatedDiscountModel: SumaAcumulatedDiscountModel
) : (HomeState) -> HomeState {
    override operator fun invoke(state: HomeState): HomeState {
        // isSumaConnected is true only while signing is pending and the plastic status is not OLD.
        return state.copy(
            haveSuma = sumaAcumulatedDiscountModel.haveSuma,
            discountMoney = sumaAcumulatedDiscountModel.discountAcumulatedMoney,
            isSumaConnected = sumaAcumulatedDiscountModel.isSignPending && sumaAcumulatedDiscountModel.plasticStatus != SumaPlasticStatus.OLD
        )
    }
}
