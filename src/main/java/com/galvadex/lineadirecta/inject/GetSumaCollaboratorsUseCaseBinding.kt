/*
 * Builds a GetSumaCollaboratorsUseCase whenever Kodein invokes this factory, resolving its single
 * LdaRepository from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object GetSumaCollaboratorsUseCaseBinding : (NoArgBindingKodein<out Any>) -> GetSumaCollaboratorsUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): GetSumaCollaboratorsUseCase {
        // With a null tag the lookup matches only an untagged LdaRepository binding, the same type
        // the card, movements and passbook references capture.
        return GetSumaCollaboratorsUseCase((binding as DKodeinAware).dkodein.Instance(TT(CollaboratorsLdaRepositoryTypeRef()), null) as LdaRepository)
    }
}
