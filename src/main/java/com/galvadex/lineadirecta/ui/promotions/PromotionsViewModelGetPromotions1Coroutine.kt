/*
 * Performs the same promotion load as a suspend function over a state fixed at construction. It
 * makes the Suma status call, then the campaign request, then the normal-state update. Nothing
 * here catches exceptions, so a failure in either call leaves invokeSuspend to its caller and no
 * state is stored.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase

internal class PromotionsViewModelGetPromotions1Coroutine(
    private val viewModel: PromotionsViewModel,
    private val state: PromotionsState
) {
    suspend fun invokeSuspend(
    ) {
        // Operator id order: vehicle policy, then general policy, then an empty string when
        // neither has a value.
        val sumaPromotionStatus =
                    viewModel.getSumaStatusUseCase.execute(
                        GetSumaPromotionStatusUseCase.Input(
                            operatorId = state.policeVehicleModel?.userAcceptance
                                ?: state.policeModel?.userAcceptance ?: "",
                            consumer = if (isPenelope()) Consumer.PG5 else Consumer.LDA
                        )
                    )
                // Ref and numsecRenov prefer the vehicle policy, but fechaVigor and
                // fechaVencimiento prefer the general policy.
                val toAppModel = viewModel.getPromotionsCampaignUseCase.execute(
                    BeanObtenerPromocionesFromAppModel(
                        polRef = state.policeVehicleModel?.ref
                            ?: state.policeModel?.ref,
                        numsecRenov = state.policeVehicleModel?.numsecRenov
                            ?: state.policeModel?.numsecRenov,
                        indBatchRenov = state.motorInsurance ?: state.homeInsurance,
                        fechaVigor = state.policeModel?.dateVigor
                            ?: state.policeVehicleModel?.dateVigor,
                        fechaVencimiento = state.policeModel?.dateVencimiento
                            ?: state.policeVehicleModel?.dateVencimiento,
                        indVehiculo = when (
                            state.policeVehicleModel?.type
                                ?: state.policeModel?.type
                        ) {
                            // A null type, when no policy is set, also falls to "C".
                            PoliceModel.Type.MOTORBIKE -> "M"
                            PoliceModel.Type.HOME -> "H"
                            else -> "C"
                        }
                    )
                )
                // Runs only after both calls have returned, so the view model stores the campaign
                // response and the Suma status together.
                viewModel.updateToNormalState {
                    GetPromotionsLambda(toAppModel, sumaPromotionStatus)(it)
                }
    }
}
