/*
 * Looks up the locally stored verification vehicle whose plate equals the requested one and
 * deletes its images; if no vehicle matches, nothing is deleted and no error is raised.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteVerificationVehicleImagesUseCase(
    private val localStorageRepository: LocalStorageRepository
) : EmaUseCase<DeleteVerificationVehicleImagesUseCase.RequestDeleteVerificationImages, Unit>() {
    override suspend fun useCaseFunction(input: RequestDeleteVerificationImages) {
        // find returns only the first match, so if two stored vehicles share a plate, only the
        // first one's images are deleted.
        val verificationVehicle = localStorageRepository.getVerificationVehiclePolices().find {
            it.plate == input.plate
        }
        verificationVehicle?.let {
            localStorageRepository.deleteVerificationImages(
                it
            )
        }
    }

    data class RequestDeleteVerificationImages(
        val plate: String
    )
}
