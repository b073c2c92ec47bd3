/*
 * Creates DocumentationDownloadUseCase for Kodein, feeding it the LdaRepository looked up by full
 * type with no tag.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DocumentationDownloadUseCaseFactory {

    /**
     * The lookup sits inside the lambda, so the repository is fetched only when the binding runs
     * it, not when the factory is created.
     */
    operator fun invoke(): (NoArgSimpleBindingKodein<*>) -> DocumentationDownloadUseCase = {
        val repository: LdaRepository = (it as DKodeinAware).dkodein
            .Instance(TT(DocumentationDownloadLdaRepositoryRef()), null)
        DocumentationDownloadUseCase(repository)
    }
}
