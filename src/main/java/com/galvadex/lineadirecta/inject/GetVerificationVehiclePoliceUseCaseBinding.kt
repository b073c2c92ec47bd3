/*
 * Builds a GetVerificationVehiclePoliceUseCase whenever Kodein invokes this factory, injecting the
 * LocalStorageRepository it finds in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.usecase.GetVerificationVehiclePoliceUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object GetVerificationVehiclePoliceUseCaseBinding : (NoArgBindingKodein<out Any>) -> GetVerificationVehiclePoliceUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): GetVerificationVehiclePoliceUseCase {
        // The null tag limits the lookup to an untagged LocalStorageRepository binding, and the
        // DKodeinAware cast throws if the context lacks it.
        return GetVerificationVehiclePoliceUseCase((binding as DKodeinAware).dkodein.Instance(TT(GetVerificationVehiclePoliceLocalStorageRepositoryTypeRef()), null) as LocalStorageRepository)
    }
}
