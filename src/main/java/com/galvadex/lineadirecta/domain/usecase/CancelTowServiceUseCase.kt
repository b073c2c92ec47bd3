/*
 * Cancels a tow service by passing the cancellation request to the repository and returning its
 * response unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.ResponseCancelTowModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class CancelTowServiceUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestCancelTowModel, ResponseCancelTowModel>() {

    /**
     * Any failure from the repository propagates to the caller.
     */
    override suspend fun useCaseFunction(input: RequestCancelTowModel): ResponseCancelTowModel =
        ldaRepository.cancelTow(input)
}
