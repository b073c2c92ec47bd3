/*
 * Retrieves a conditional refund by sending the domain request model directly to the repository.
 * The ConditionalRefund it gets back is returned as-is, with no validation or transformation here.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ConditionalRefund
import com.galvadex.lineadirecta.domain.model.RequestConditionalRefundDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetConditionalRefundUseCase(
    private val ldaRepository: LdaRepository
):EmaUseCase<RequestConditionalRefundDomainModel, ConditionalRefund>() {
    override suspend fun useCaseFunction(input: RequestConditionalRefundDomainModel): ConditionalRefund =
        ldaRepository.getConditionalRefund(input)
}
