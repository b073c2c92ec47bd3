/*
 * Forwards a models-by-brand request to the repository and returns its response unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.ResponseGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

/**
 * Extends EmaUseCase directly, so unlike the SessionUseCase subclasses here it is not given a
 * session model.
 */
class GetModelsByBrandUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestGetModelsByBrandModel, ResponseGetModelsByBrandModel>() {

    override suspend fun useCaseFunction(input: RequestGetModelsByBrandModel): ResponseGetModelsByBrandModel = ldaRepository.getModelsByBrand(input)
}
