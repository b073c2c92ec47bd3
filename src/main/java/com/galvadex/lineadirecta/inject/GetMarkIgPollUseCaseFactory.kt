/*
 * Kodein factory that builds a GetMarkIgPollUseCase around the untagged LdaRepository binding,
 * creating a new use case on each invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetMarkIgPollUseCaseFactory: (NoArgBindingKodein<Any>) -> GetMarkIgPollUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): GetMarkIgPollUseCase {
        // The type is resolved through an anonymous TypeReference so that Kodein matches the exact
        // LdaRepository binding.
        val repository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)
        return GetMarkIgPollUseCase(repository)
    }
}
