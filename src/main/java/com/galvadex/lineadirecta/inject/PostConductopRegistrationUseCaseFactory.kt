/*
 * Kodein factory for PostConductopRegistrationUseCase that resolves the untagged LdaRepository and
 * wraps it in a new use case on each invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object PostConductopRegistrationUseCaseFactory: (NoArgBindingKodein<Any>) -> PostConductopRegistrationUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): PostConductopRegistrationUseCase {
        // The anonymous TypeReference preserves the exact type, so the lookup matches the
        // LdaRepository binding.
        val repository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)
        return PostConductopRegistrationUseCase(repository)
    }
}
