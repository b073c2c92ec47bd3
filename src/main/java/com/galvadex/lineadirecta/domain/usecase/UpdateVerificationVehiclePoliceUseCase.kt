/*
 * Stores a VerificationVehiclePoliceModel through
 * LocalStorageRepository.updateVerificationVehiclePolice, wrapped as an EmaUseCase with no result.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateVerificationVehiclePoliceUseCase(
    private val localStorageRepository: LocalStorageRepository
) : EmaUseCase<VerificationVehiclePoliceModel, Unit>() {

    /**
     * Unlike most neighbouring use cases, this writes to LocalStorageRepository rather than
     * LdaRepository.
     */
    override suspend fun useCaseFunction(input: VerificationVehiclePoliceModel) {
        localStorageRepository.updateVerificationVehiclePolice(input)
    }
}
