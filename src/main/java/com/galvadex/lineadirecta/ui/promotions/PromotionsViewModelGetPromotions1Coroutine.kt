package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase

/**
 * Runs the same two requests as the Job-returning variant, but directly in the caller's coroutine.
 * The state is fixed at construction.
 */
internal class PromotionsViewModelGetPromotions1Coroutine(
    private val viewModel: PromotionsViewModel,
    private val state: PromotionsState
) {
    suspend fun invokeSuspend(
    ) {
        // No catch here, so an exception stops the promotions request and the state update and
        // reaches the caller.
        val sumaPromotionStatus =
                    viewModel.getSumaStatusUseCase.execute(
                        GetSumaPromotionStatusUseCase.Input(
                            userAcceptance = state.policeVehicleModel?.userAcceptance
                                ?: state.policeModel?.userAcceptance ?: "",
                            userConsumerId = if (isPenelope()) Consumer.PG5 else Consumer.LDA
                        )
                    )
                // Dates prefer the policy model. Every other field prefers the vehicle policy.
                val toAppModel = viewModel.getPromotionsCampaignUseCase.execute(
                    BeanObtenerPromocionesFromAppModel(
                        ref = state.policeVehicleModel?.ref
                            ?: state.policeModel?.ref,
                        numsecRenov = state.policeVehicleModel?.numsecRenov
                            ?: state.policeModel?.numsecRenov,
                        c_item = state.motorInsurance ?: state.homeInsurance,
                        dateVigor = state.policeModel?.dateVigor
                            ?: state.policeVehicleModel?.dateVigor,
                        dateVencimiento = state.policeModel?.dateVencimiento
                            ?: state.policeVehicleModel?.dateVencimiento,
                        tipoPoliza = when (
                            state.policeVehicleModel?.type
                                ?: state.policeModel?.type
                        ) {
                            // A null type, or any other type, maps to "C".
                            PoliceModel.Type.MOTORBIKE -> "M"
                            PoliceModel.Type.HOME -> "H"
                            else -> "C"
                        }
                    )
                )
                viewModel.updateToNormalState {
                    // Promotions are assigned without the MutableList cast used in the other
                    // variant.
                    it.copy(
                        sumaCard = sumaPromotionStatus,
                        voucherList = toAppModel.promotions
                    )
                }
    }
}
