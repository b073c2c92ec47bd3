/*
 * Sends a RequestUploadPenaltyImageModel to LdaRepository.uploadPenaltyPicture as an EmaUseCase
 * with a Unit result.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyImageModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UploadPenaltyImagesUseCase(
    private val repository: LdaRepository) : EmaUseCase<RequestUploadPenaltyImageModel, Unit>() {

    /**
     * The result is Unit, so callers learn only whether the call finished or failed.
     */
    override suspend fun useCaseFunction(input: RequestUploadPenaltyImageModel) {
        repository.uploadPenaltyPicture(input)
    }
}
