/*
 * Creates a DownloadConditionedDocumentationUseCase for a Kodein no-argument binding. The object
 * itself is the creation function: it resolves an LdaRepository from the direct container and
 * passes it to the constructor, so every call builds a new use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.DownloadConditionedDocumentationUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object DownloadConditionedDocumentationUseCaseBinding : (NoArgBindingKodein<Any>) -> DownloadConditionedDocumentationUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): DownloadConditionedDocumentationUseCase {
        // TT turns the reference into a token for LdaRepository with a null tag, so this needs an
        // untagged LdaRepository binding, and Kodein throws if there is none.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(DownloadConditionedDocumentationLdaRepositoryType()),
            null
        )
        return DownloadConditionedDocumentationUseCase(repository)
    }
}
