/*
 * Opens an expedient for a plate at most once. It reads the locally stored police verification for
 * that plate and calls the repository only when that record is still unopened.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class OpenExpedientUseCase(
    private val repository: LdaRepository,
    private val localStorageRepository: LocalStorageRepository
) : EmaUseCase<RequestOpenExpedientModel, VerificationVehiclePoliceModel?>() {
    override suspend fun useCaseFunction(input: RequestOpenExpedientModel): VerificationVehiclePoliceModel? {
        var vehicle = localStorageRepository.getVerificationVehiclePoliceByPlate(input.plate)
        // The == false check skips both a missing record (null) and an already opened one (true).
        if (vehicle?.expedientOpened == false) {
            repository.openExpedient(input)
            // The local record is updated only after openExpedient returns, so a thrown error
            // leaves it unopened.
            vehicle = vehicle.copy(expedientOpened = true)
            localStorageRepository.updateVerificationVehiclePolice(vehicle)
        }
        // Returns the record, now marked opened if needed, or null when no record matched the
        // plate.
        return vehicle
    }
}
