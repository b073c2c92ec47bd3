/*
 * Fetches the payment cards for the current policy as a view-model job and hands them to the
 * pay-with-card navigation; any failure puts the view model in its error state instead.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel

import kotlinx.coroutines.Job

class GetCardListLambda(
    val viewModel: PromotionsViewModel
) : (PromotionsState) -> Job {
    override fun invoke(state: PromotionsState): Job {
        return viewModel.executeUseCaseWithException({ onSuccess(state) }, { e -> onError(e) })
    }

    private suspend fun onError(error: Throwable) {
        viewModel.updateToErrorState(error)
    }

    private suspend fun onSuccess(state: PromotionsState) {
        // Each field takes the general policy's value if it is non-null, else the vehicle
        // policy's, else null.
        val response = viewModel.getPaymentCardListUseCase.execute(
            RequestGetCardListModel(
                polRef = state.policeModel?.ref ?: state.policeVehicleModel?.ref,
                numsecRenov = state.policeModel?.numsecRenov ?: state.policeVehicleModel?.numsecRenov,
                numsecVar = state.policeModel?.numSecVar ?: state.policeVehicleModel?.numSecVar
            )
        )

        viewModel.navigateToPayWithCard(response)
    }
}
