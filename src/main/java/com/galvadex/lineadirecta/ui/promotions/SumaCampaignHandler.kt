/*
 * Handles a Suma campaign as a job run through the view model. It shows a loading dialog, then
 * fetches the Suma promotion status for the policy's operator. An UNSIGNED status leads to
 * useCaseGetUrlDocuSignUseCase, and any other status leads to updatePromotionStatus, both with the
 * listing passed in. Any exception moves the view model to its error state.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

internal class SumaCampaignHandler(
    private val viewModel: PromotionsViewModel,
    private val listadoPromocionesModel: ListadoPromocionesModel?,
) : (PromotionsState) -> Job {
    override fun invoke(currentState: PromotionsState): Job {
        return viewModel.executeUseCaseWithException({
            val data = viewModel.run {
                updateToAlternativeState(EmaExtraData(PromotionsViewModel.SHOW_DIALOG_LOADING))
                // The operator id prefers the vehicle policy's userAcceptance over the generic
                // policy's and falls back to an empty string; the consumer is PG5 when
                // isPenelope() is true, otherwise LDA.
                getSumaStatusUseCase.execute(
                    GetSumaPromotionStatusUseCase.Input(
                        operatorId = currentState.policeVehicleModel?.userAcceptance ?: currentState.policeModel?.userAcceptance
                        ?: "",
                        consumer = if (isPenelope()) Consumer.PG5 else Consumer.LDA,
                    )
                )
            }
            viewModel.run {
                when (data.status) {
                    SumaStatus.UNSIGNED -> useCaseGetUrlDocuSignUseCase(listadoPromocionesModel)
                    else -> updatePromotionStatus(listadoPromocionesModel)
                }
            }
        }, { exception ->
            viewModel.updateToErrorState(exception)
        })
    }
}
