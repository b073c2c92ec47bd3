/*
 * Forwards a web payment request to the repository and returns the payment response as is, adding
 * no logic of its own.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponseGetWebPaymentModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetWebToPayUseCase(private val repository: LdaRepository): EmaUseCase<RequestGetWebPaymentModel, ResponseGetWebPaymentModel>() {
    override suspend fun useCaseFunction(input: RequestGetWebPaymentModel): ResponseGetWebPaymentModel =
        repository.getWebPayment(input)
}
