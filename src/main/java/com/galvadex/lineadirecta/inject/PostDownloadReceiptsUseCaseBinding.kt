/*
 * Creation function for PostDownloadReceiptsUseCase in a Kodein no-argument binding. Each
 * invocation resolves an LdaRepository and returns a new use case built around it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PostDownloadReceiptsUseCaseBinding : (NoArgBindingKodein<Any>) -> PostDownloadReceiptsUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): PostDownloadReceiptsUseCase {
        // TT turns the reference into a token for LdaRepository, and Kodein throws if no untagged
        // binding matches it.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(PostDownloadReceiptsLdaRepositoryType()),
            null
        )
        return PostDownloadReceiptsUseCase(repository)
    }
}
