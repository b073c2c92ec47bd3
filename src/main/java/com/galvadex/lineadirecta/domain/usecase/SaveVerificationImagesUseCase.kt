/*
 * Stores a verification photo locally, then records the photo's police verification model with its
 * lastUpdate set to the current time.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveVerificationImagesUseCase(
    private val localStorageRepository: LocalStorageRepository
) : EmaUseCase<VerificationPhotoModel, Unit>() {

    override suspend fun useCaseFunction(input: VerificationPhotoModel) {
        // The image is added before the verification model is updated, so the timestamp is written
        // only after addVerificationImage returns without throwing.
        localStorageRepository.addVerificationImage(input)
        // lastUpdate holds milliseconds since the epoch from System.currentTimeMillis.
        localStorageRepository.updateVerificationVehiclePolice(
            verificationVehiclePoliceModel = input.verificationPoliceModel.copy(
                lastUpdate = System.currentTimeMillis()
            )
        )
    }
}
