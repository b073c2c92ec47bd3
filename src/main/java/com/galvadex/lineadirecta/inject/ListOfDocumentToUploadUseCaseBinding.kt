/*
 * Serves as the creation function for ListOfDocumentToUploadUseCase in a Kodein no-argument
 * binding. Each call resolves an LdaRepository and wraps it in a new use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ListOfDocumentToUploadUseCaseBinding : (NoArgBindingKodein<Any>) -> ListOfDocumentToUploadUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): ListOfDocumentToUploadUseCase {
        // Only the generic argument matters for the lookup, so this resolves the same untagged
        // LdaRepository as any other LdaRepository reference.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(ListOfDocumentToUploadLdaRepositoryType()),
            null
        )
        return ListOfDocumentToUploadUseCase(repository)
    }
}
