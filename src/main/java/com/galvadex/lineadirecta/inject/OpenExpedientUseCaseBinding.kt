/*
 * Builds an OpenExpedientUseCase from an LdaRepository and a LocalStorageRepository, each resolved
 * from the container through its own type reference and passed in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.usecase.OpenExpedientUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object OpenExpedientUseCaseBinding : (NoArgBindingKodein<out Any>) -> OpenExpedientUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): OpenExpedientUseCase {
        // Both lookups pass a null tag, so each resolves the untagged binding of its type; the
        // second relies on the smart cast made by the first.
        return OpenExpedientUseCase((binding as DKodeinAware).dkodein.Instance(TT(OpenExpedientLdaRepositoryTypeRef()), null) as LdaRepository, binding.dkodein.Instance(TT(OpenExpedientLocalStorageRepositoryTypeRef()), null) as LocalStorageRepository)
    }
}
