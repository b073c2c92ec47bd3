/*
 * Builds a PostUploadDocumentationUseCase from the untagged LdaRepository. Like the
 * shared-preference poll factory, it takes a NoArgSimpleBindingKodein, so it only fits a binding
 * kind providing that context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostUploadDocumentationUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PostUploadDocumentationUseCaseFactory: (NoArgSimpleBindingKodein<Any>) -> PostUploadDocumentationUseCase {
    override fun invoke(type: NoArgSimpleBindingKodein<Any>): PostUploadDocumentationUseCase {
        // The lookup uses an exact type and a null tag.
        val repository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)
        return PostUploadDocumentationUseCase(repository)
    }
}
