/*
 * Builds a DownloadDocumentsUseCase by fetching the untagged SessionRepository and LdaRepository
 * from the binding's container and returning a new use case on every invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DownloadDocumentsUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object DownloadDocumentsUseCaseFactory : (NoArgBindingKodein<Any>) -> DownloadDocumentsUseCase {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any>): DownloadDocumentsUseCase {
        val sessionRepository = bindingKodein.dkodein.Instance(TT(SessionRepositoryTypeReference()), null)
        val ldaRepository = bindingKodein.dkodein.Instance(TT(LdaRepositoryTypeReference()), null)
        // The session repository goes first and the Lda repository second, in the constructor's
        // order.
        return DownloadDocumentsUseCase(sessionRepository, ldaRepository)
    }

}
