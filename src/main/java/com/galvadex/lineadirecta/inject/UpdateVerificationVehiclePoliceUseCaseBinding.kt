/*
 * Builds an UpdateVerificationVehiclePoliceUseCase whenever Kodein invokes this factory, injecting
 * the LocalStorageRepository resolved from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.usecase.UpdateVerificationVehiclePoliceUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object UpdateVerificationVehiclePoliceUseCaseBinding : (NoArgBindingKodein<out Any>) -> UpdateVerificationVehiclePoliceUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): UpdateVerificationVehiclePoliceUseCase {
        // The null tag means only an untagged LocalStorageRepository binding satisfies the lookup,
        // and a context that is not DKodeinAware fails the cast.
        return UpdateVerificationVehiclePoliceUseCase((binding as DKodeinAware).dkodein.Instance(TT(UpdateVerificationVehiclePoliceLocalStorageRepositoryTypeRef()), null) as LocalStorageRepository)
    }
}
