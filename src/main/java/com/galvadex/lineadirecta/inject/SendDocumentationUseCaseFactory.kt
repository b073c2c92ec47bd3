/*
 * Kodein factory for SendDocumentationUseCase that resolves the untagged LdaRepository and returns
 * a new use case built on it per invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.SendDocumentationUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object SendDocumentationUseCaseFactory: (NoArgBindingKodein<Any>) -> SendDocumentationUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): SendDocumentationUseCase {
        // This lookup fails before construction if no untagged LdaRepository binding exists.
        val repository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)
        return SendDocumentationUseCase(repository)
    }
}
