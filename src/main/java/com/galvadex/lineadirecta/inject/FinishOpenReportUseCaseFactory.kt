/*
 * Resolves SessionRepository and LdaRepository from the container through their type tokens and
 * hands both to a new FinishOpenReportUseCase on each invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object FinishOpenReportUseCaseFactory : (NoArgBindingKodein<Any>) -> FinishOpenReportUseCase {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any>): FinishOpenReportUseCase {
        // Both lookups pass a null tag, so only untagged bindings match.
        val sessionRepository = bindingKodein.dkodein.Instance(TT(SessionRepositoryTypeReference()), null)
        val ldaRepository = bindingKodein.dkodein.Instance(TT(LdaRepositoryTypeReference()), null)
        return FinishOpenReportUseCase(sessionRepository, ldaRepository)
    }

}
