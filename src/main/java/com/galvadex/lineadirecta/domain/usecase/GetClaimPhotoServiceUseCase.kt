/*
 * Forwards a claim photo service request to the repository and returns its response model without
 * any transformation.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClaimPhotoServiceUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClaimPhotoServiceModel, ResponseClaimPhotoServiceModel>() {

    /**
     * The declared return type pins the result to the repository's response model.
     */
    override suspend fun useCaseFunction(
        request: RequestClaimPhotoServiceModel,
    ): ResponseClaimPhotoServiceModel = ldaRepository.getClaimPhotoService(request)
}
