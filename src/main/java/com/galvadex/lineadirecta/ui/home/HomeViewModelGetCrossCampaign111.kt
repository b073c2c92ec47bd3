package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.domain.usecase.GetSumaStatusUseCase

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Update the state with the cross campaign status
 */
private class HomeViewModelGetCrossCampaign111(
    private val crossCampaign: GetSumaStatusUseCase.Output
) : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    override fun invoke(receiver: HomeState): HomeState {
        // READY shows a zero amount in euro format. Any other status clears sumaDiscountAcumulatedMoney to an
        // empty string.
        return receiver.copy(
            sumaStatus = crossCampaign.status,
            sumaDiscountAcumulatedMoney = if (crossCampaign.status == SumaStatus.READY) {
                "0,00 €"
            } else ""
        )
    }
}
