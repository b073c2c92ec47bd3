/*
 * Captures DeleteVerificationVehicleImagesUseCase as a runtime type token so Kodein can resolve
 * it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DeleteVerificationVehicleImagesUseCase
import org.kodein.di.TypeReference

class DeleteVerificationVehicleImagesTypeReference : TypeReference<DeleteVerificationVehicleImagesUseCase>()
