/*
 * Kodein factory for GetShowPollAppUseCase that takes the untagged LdaRepository from the binding
 * context and returns a new use case on every invoke call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetShowPollAppUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetShowPollAppUseCaseFactory: (NoArgBindingKodein<Any>) -> GetShowPollAppUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): GetShowPollAppUseCase {
        // The null second argument means no tag, so only the untagged LdaRepository binding
        // matches.
        val repository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)
        return GetShowPollAppUseCase(repository)
    }
}
