/*
 * Creates an OpenReportUseCase from the untagged SessionRepository and LdaRepository that it
 * fetches from the container, with a new use case built on each invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object OpenReportUseCaseFactory : (NoArgBindingKodein<Any>) -> OpenReportUseCase {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any>): OpenReportUseCase {
        val sessionRepository = bindingKodein.dkodein.Instance(TT(SessionRepositoryTypeReference()), null)
        // The LdaRepository is looked up through its own type token, also with a null tag.
        val ldaRepository = bindingKodein.dkodein.Instance(TT(LdaRepositoryTypeReference()), null)
        return OpenReportUseCase(sessionRepository, ldaRepository)
    }

}
