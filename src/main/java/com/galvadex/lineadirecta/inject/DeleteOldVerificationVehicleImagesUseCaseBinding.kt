/*
 * Builds a DeleteOldVerificationVehicleImagesUseCase whenever Kodein invokes this factory, pulling
 * its one LocalStorageRepository from the container through the matching type reference.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.usecase.DeleteOldVerificationVehicleImagesUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object DeleteOldVerificationVehicleImagesUseCaseBinding : (NoArgBindingKodein<out Any>) -> DeleteOldVerificationVehicleImagesUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): DeleteOldVerificationVehicleImagesUseCase {
        // The cast to DKodeinAware throws if the binding context does not implement it, and the
        // null tag means only an untagged LocalStorageRepository binding can satisfy the lookup.
        return DeleteOldVerificationVehicleImagesUseCase((binding as DKodeinAware).dkodein.Instance(TT(DeleteOldVerificationVehicleImagesLocalStorageRepositoryTypeRef()), null) as LocalStorageRepository)
    }
}
