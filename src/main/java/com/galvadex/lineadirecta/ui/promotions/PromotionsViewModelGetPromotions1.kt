/*
 * Builds the job that loads the promotions screen. It first asks the Suma status use case for an
 * operator id taken from the vehicle policy, else the general policy. It then requests the
 * promotion campaign with a bean built from the same state, and finally merges both results into
 * the normal state. The two calls run one after the other in one block, so if the status call
 * throws, the campaign request never runs and the error handler sets the error state.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase

/**
 * Implements (PromotionsState) -> Job, so it is called like a lambda with the current state and
 * keeps only the view model.
 */
internal class PromotionsViewModelGetPromotions1(
    private val viewModel: PromotionsViewModel
) :
    (PromotionsState) -> kotlinx.coroutines.Job {
    override fun invoke(
        state: PromotionsState
    ): kotlinx.coroutines.Job {
        // The operator id falls back to an empty string when neither policy is set. The ref and
        // renewal sequence prefer the vehicle policy, while both dates prefer the general policy.
        // indBatchRenov takes motorInsurance, else homeInsurance.
        return viewModel.executeUseCaseWithException(
            block = {
                val sumaPromotionStatus =
                    viewModel.getSumaStatusUseCase.execute(
                        GetSumaPromotionStatusUseCase.Input(
                            operatorId = state.policeVehicleModel?.userAcceptance
                                ?: state.policeModel?.userAcceptance ?: "",
                            consumer = if (isPenelope()) Consumer.PG5 else Consumer.LDA
                        )
                    )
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
                            // The type comes from the vehicle policy first. Any other type,
                            // including null when neither policy is set, maps to "C".
                            PoliceModel.Type.MOTORBIKE -> "M"
                            PoliceModel.Type.HOME -> "H"
                            else -> "C"
                        }
                    )
                )
                viewModel.updateToNormalState {
                    // The response, its vouchers and the Suma status are stored together.
                    GetPromotionsLambda(toAppModel, sumaPromotionStatus)(it)
                }
            },
            exceptionBlock = {
                PromotionsViewModelGetPromotions1ErrorHandler(viewModel)
                    .handle(it)
            }
        )
    }
}
