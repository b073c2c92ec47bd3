package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.SumaPlasticStatus

class HomeViewModelSumaCardUpdate(
    private val sumaAcumulatedDiscountModel: SumaAcumulatedDiscountModel
) : (HomeState) -> HomeState {
    override operator fun invoke(state: HomeState): HomeState {
        // isPendingSignSuma is true only while signing is pending and the plastic status is not OLD.
        return state.copy(
            isSuma = sumaAcumulatedDiscountModel.haveSuma,
            sumaDiscountAcumulatedMoney = sumaAcumulatedDiscountModel.discountAcumulatedMoney,
            isPendingSignSuma = sumaAcumulatedDiscountModel.isSignPending && sumaAcumulatedDiscountModel.plasticStatus != SumaPlasticStatus.OLD
        )
    }
}
