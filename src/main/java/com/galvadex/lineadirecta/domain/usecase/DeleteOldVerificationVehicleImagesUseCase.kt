/*
 * Goes through every verification vehicle in local storage and deletes the images of each one
 * whose lastUpdate is at least one day before the current time.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository

import es.babel.easymvvm.core.usecase.EmaUseCase
import java.util.concurrent.TimeUnit

class DeleteOldVerificationVehicleImagesUseCase(
    private val localStorageRepository: LocalStorageRepository
) : EmaUseCase<Unit, Unit>() {
    override suspend fun useCaseFunction(input: Unit) {
        val vehicles = localStorageRepository.getVerificationVehiclePolices()
        vehicles.forEach { verificationVehicle ->
            if (System.currentTimeMillis() - verificationVehicle.lastUpdate >= TimeUnit.DAYS.toMillis(
                    1
                )
            ) {
                // Example: a lastUpdate 90,000,000 ms before now exceeds one day (86,400,000 ms),
                // so its images are deleted; exactly 86,400,000 ms also qualifies because the test
                // is >=.
                localStorageRepository.deleteVerificationImages(
                    verificationVehicle
                )
            }
        }
    }
}
