/*
 * Generates a receipt for a promotion as a view-model job, then goes on to fetch the payment card
 * list. onSuccess shows a loading dialog, calls the receipt use case, stores the result through a
 * reducer and returns the view to its normal state. A throwable from any of these steps goes to
 * onError, which puts the view model in its error state.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboFromAppModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

class GenerateReceiptLambda(
    val viewModel: PromotionsViewModel,
    val listadoPromocionesModel: ListadoPromocionesModel?
) : (PromotionsState) -> Job {
    override fun invoke(state: PromotionsState): Job {
        return viewModel.executeUseCaseWithException({ onSuccess(state) }, { e -> onError(e) })
    }

    private suspend fun onError(error: Throwable) {
        viewModel.updateToErrorState(error)
    }

    private suspend fun onSuccess(state: PromotionsState) {
        viewModel.updateToAlternativeState(EmaExtraData(PromotionsViewModel.SHOW_DIALOG_LOADING))
        // The policy reference comes from the promotion listing before the vehicle policy, and the
        // renewal number from the general policy before the vehicle one; with neither source set,
        // the field is null.
        val response = viewModel.generateReceiptUseCase.execute(
            BeanGenerarReciboFromAppModel(
                polRef = listadoPromocionesModel?.polRef ?: state.policeVehicleModel?.ref,
                numsecRenov = state.policeModel?.numsecRenov ?: state.policeVehicleModel?.numsecRenov,
                ultimaRenovacion = state.obtainPromotionsModel?.ultimaRenovacion,
                ultimaVariacion = state.obtainPromotionsModel?.ultimaVariacion,
                beanListadoRecibos = state.obtainPromotionsModel?.beanListadoRecibos
            )
        )

        viewModel.updateDataState(GenerateReceiptReducer(beanGenerarReciboToAppModel = response))
        viewModel.updateToNormalState()
        print(response)

        // This is reached only after the receipt is stored and the state is normal again.
        viewModel.getCardList()
    }
}
