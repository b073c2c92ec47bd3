/*
 * Captures LocalStorageRepository as a runtime type, read by
 * DeleteVerificationVehicleImagesUseCaseBinding when it resolves its storage dependency.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import org.kodein.di.TypeReference

@Suppress("ClassName")
class DeleteVerificationVehicleImagesLocalStorageRepositoryTypeRef :
    TypeReference<LocalStorageRepository>()
