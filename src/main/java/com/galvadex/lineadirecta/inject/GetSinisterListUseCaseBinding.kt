/*
 * Produces a GetSinisterListUseCase whose only dependency, an LdaRepository, is fetched untagged
 * from the container on every call of invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetSinisterListUseCaseBinding : (NoArgBindingKodein<*>) -> GetSinisterListUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetSinisterListUseCase {
        val ldaRepository = receiver.dkodein.Instance(TT(GetSinisterListLdaRepositoryRef()), null)
        return GetSinisterListUseCase(ldaRepository)
    }
}
