/*
 * Wraps the untagged LdaRepository in a new GetClientDataTownsUseCase. A distinct token class is
 * used here, but it names the same type, so the lookup lands on the same binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataTownsUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Provider creator: resolves the repository by type, without tag
internal object GetClientDataTownsUseCaseFactory : (NoArgBindingKodein<*>) -> GetClientDataTownsUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetClientDataTownsUseCase =
        GetClientDataTownsUseCase(
            receiver.dkodein.Instance(TT(GetClientDataTownsRepositoryRef()), null)
        )
}
