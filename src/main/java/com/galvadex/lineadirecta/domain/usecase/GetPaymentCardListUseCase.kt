/*
 * Fetches the payment-card list by passing the caller's request to the repository and returning
 * its response unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetPaymentCardListUseCase(private val repository: LdaRepository) :
    EmaUseCase<RequestGetCardListModel, ResponsePaymentCardsModel>() {

    /**
     * The request is not checked or altered here, and the response is returned exactly as the
     * repository gives it.
     */
    override suspend fun useCaseFunction(input: RequestGetCardListModel): ResponsePaymentCardsModel {
        return repository.getPaymentCards(input)
    }

}
