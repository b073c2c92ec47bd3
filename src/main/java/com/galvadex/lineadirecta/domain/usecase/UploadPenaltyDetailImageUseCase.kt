/*
 * Sends a RequestUploadPenaltyDetailImageModel to LdaRepository.uploadPenaltyDetailPicture as an
 * EmaUseCase that returns nothing.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyDetailImageModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UploadPenaltyDetailImageUseCase(
    private val repository: LdaRepository) : EmaUseCase<RequestUploadPenaltyDetailImageModel, Unit>() {

    /**
     * UploadPenaltyImagesUseCase uses uploadPenaltyPicture instead, and this one calls the detail
     * variant.
     */
    override suspend fun useCaseFunction(input: RequestUploadPenaltyDetailImageModel) {
        repository.uploadPenaltyDetailPicture(input)
    }
}
