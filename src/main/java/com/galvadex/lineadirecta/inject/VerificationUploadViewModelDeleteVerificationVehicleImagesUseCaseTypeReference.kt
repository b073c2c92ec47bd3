/*
 * Type token that lets Kodein find DeleteVerificationVehicleImagesUseCase by its full generic type
 * when resolving bindings.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DeleteVerificationVehicleImagesUseCase

import org.kodein.di.TypeReference

@Suppress("ProtectedInFinal", "Unused")
class VerificationUploadViewModelDeleteVerificationVehicleImagesUseCaseTypeReference : TypeReference<DeleteVerificationVehicleImagesUseCase>()
