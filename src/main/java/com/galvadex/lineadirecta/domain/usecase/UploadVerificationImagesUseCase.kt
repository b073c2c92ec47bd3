/*
 * Sends a RequestUploadVerificationImageModel to LdaRepository.uploadVerificationPicture as an
 * EmaUseCase that returns nothing.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UploadVerificationImagesUseCase(
    private val repository: LdaRepository) : EmaUseCase<RequestUploadVerificationImageModel, Unit>() {

    /**
     * This follows the same pattern as the penalty image uploads, with only the request type and
     * repository method differing.
     */
    override suspend fun useCaseFunction(input: RequestUploadVerificationImageModel) {
        repository.uploadVerificationPicture(input)
    }
}
