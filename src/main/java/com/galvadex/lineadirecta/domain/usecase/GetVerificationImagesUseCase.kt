/*
 * Reads the verification photos for a given vehicle verification record from local storage rather
 * than the remote repository. The list comes back exactly as the storage returns it.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetVerificationImagesUseCase(private val localStorageRepository: LocalStorageRepository):
    EmaUseCase<VerificationVehiclePoliceModel, List<VerificationPhotoModel>>() {
    override suspend fun useCaseFunction(input: VerificationVehiclePoliceModel): List<VerificationPhotoModel> =
        localStorageRepository.getVerificationVehicleImages(input)
}
