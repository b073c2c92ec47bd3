/*
 * Looks up the locally stored verification record for a plate. The nullable result lets callers
 * handle a plate that has no stored record without an exception.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetVerificationVehiclePoliceUseCase(private val localStorageRepository: LocalStorageRepository) :
    EmaUseCase<String, VerificationVehiclePoliceModel?>() {
    override suspend fun useCaseFunction(plate: String): VerificationVehiclePoliceModel? = localStorageRepository.getVerificationVehiclePoliceByPlate(plate)
}
