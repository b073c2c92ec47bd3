package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import kotlinx.coroutines.Job

/**
 * Clase que se encarga de obtener las tarjetas de pago de la póliza del estado
 */
internal class CardDetailHandler(
    private val viewModel: RenewalDashboardViewModel,
    private val cardSelected: ResponseListReceiptsModel, // Recibo que se quiere pagar
    private val acceptRenewalModel: ResponseAcceptRenewalModel // Info de la renovación
) : (RenewalDashboardViewState) -> Job? {
    /**
     * Returns null and starts nothing when the state has no policy. Failures in loadPaymentCards
     * go to onCardDetailError.
     */
    override fun invoke(state: RenewalDashboardViewState): Job? {
        return state.police?.let {
            viewModel.executeUseCaseWithException(
                block = { viewModel.loadPaymentCards(it, cardSelected, acceptRenewalModel) },
                exceptionBlock = { error -> viewModel.onCardDetailError(error) })
        }

    }

}
