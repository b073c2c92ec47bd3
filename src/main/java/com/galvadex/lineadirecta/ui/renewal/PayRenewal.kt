package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Función que acepta la renovación de la póliza y, si hay recibo, obtiene el detalle de las tarjetas
 */
internal suspend fun RenewalDashboardViewModel.payRenewal(state: RenewalDashboardViewState) {
    // The alternative state of type 2 is shown while the renewal is being accepted.
    updateToAlternativeState(EmaExtraData(type = RenewalDashboardViewModel.LOADING))
    // With no policy in the state, the request still goes out with an empty ref and the CAR type.
    val acceptRenewalModel = getAcceptRenewalUseCase.execute(
        RequestGetInfoRenewalModel(
            state.police?.ref ?: "",
            state.police?.type ?: PoliceModel.Type.CAR
        )
    )

    // Codes "1" and "2" stop the flow here and never reach payment; any other code goes on to the
    // receipt.
    when (acceptRenewalModel.codError) {
        "1", "2" -> { // Estado alternativo con el tipo de póliza
            updateToAlternativeState(EmaExtraData(
                RenewalDashboardViewModel.RENOVATION,
                state.police?.type ?: PoliceModel.Type.CAR))
        }
        else -> {
            // A missing receipt ends in the error state, because card detail needs it.
            acceptRenewalModel.receipt?.let {
                getCardDetail(it, acceptRenewalModel)
            } ?: updateToErrorState(Throwable())

        }
    }

}
