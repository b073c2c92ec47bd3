/*
 * Builds a RequestUpdateSumaStatusDomainModel from a consumer and a policy reference, then passes
 * it to LdaRepository.updateSumaStatus, with no result.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.RequestUpdateSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateSumaStatusUseCase(
    private val repository: LdaRepository
) : EmaUseCase<UpdateSumaStatusUseCase.Input, Unit>() {

    /**
     * Input fields go into the request in constructor order, consumer first and then
     * policyReference; the function itself returns Unit.
     */
    override suspend fun useCaseFunction(input: Input) {
        repository.updateSumaStatus(RequestUpdateSumaStatusDomainModel(input.consumer, input.policyReference))
    }

    /**
     * This bundles the two values because an EmaUseCase accepts a single input object.
     */
    data class Input(val consumer: Consumer, val policyReference: String)
}
