/*
 * Builds a DeleteVerificationVehicleImagesUseCase whenever Kodein invokes this factory, handing it
 * the LocalStorageRepository found in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.usecase.DeleteVerificationVehicleImagesUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object DeleteVerificationVehicleImagesUseCaseBinding : (NoArgBindingKodein<out Any>) -> DeleteVerificationVehicleImagesUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): DeleteVerificationVehicleImagesUseCase {
        // The lookup passes a null tag, so it resolves the untagged LocalStorageRepository
        // binding; a context that is not DKodeinAware fails the cast with an exception.
        return DeleteVerificationVehicleImagesUseCase((binding as DKodeinAware).dkodein.Instance(TT(DeleteVerificationVehicleImagesLocalStorageRepositoryTypeRef()), null) as LocalStorageRepository)
    }
}
