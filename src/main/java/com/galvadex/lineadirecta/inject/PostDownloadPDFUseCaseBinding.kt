/*
 * Creation function for PostDownloadPDFUseCase in a Kodein no-argument binding. It resolves an
 * LdaRepository from the direct container and hands it to the use case's constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostDownloadPDFUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PostDownloadPDFUseCaseBinding : (NoArgBindingKodein<Any>) -> PostDownloadPDFUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): PostDownloadPDFUseCase {
        // The null tag means only an untagged LdaRepository binding satisfies this lookup.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(PostDownloadPDFLdaRepositoryType()),
            null
        )
        return PostDownloadPDFUseCase(repository)
    }
}
