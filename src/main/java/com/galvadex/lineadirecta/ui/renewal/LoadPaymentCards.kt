package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel

/**
 * Función que obtiene las tarjetas de pago de la póliza y continúa con el pago de la renovación
 */
internal suspend fun RenewalDashboardViewModel.loadPaymentCards(
    police: PoliceModel,
    cardSelected: ResponseListReceiptsModel,
    acceptRenewalModel: ResponseAcceptRenewalModel
) {
    // Cards are requested with ref, numsecRenov and numSecVar of the policy. The result is passed
    // on unchanged, with the receipt and renewal info, to toPayRenovation.
    getPaymentCardListUseCase.execute(
        RequestGetCardListModel(
            police.ref,
            police.numsecRenov,
            police.numSecVar
        )
    ).run {
        toPayRenovation(this, cardSelected, acceptRenewalModel)
    }
}
