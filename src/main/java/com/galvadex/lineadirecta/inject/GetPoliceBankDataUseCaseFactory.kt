/*
 * Builds a GetPoliceBankDataUseCase from the untagged SessionRepository and LdaRepository held in
 * the container, returning a new instance every time it is invoked.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPoliceBankDataUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetPoliceBankDataUseCaseFactory : (NoArgBindingKodein<Any>) -> GetPoliceBankDataUseCase {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any>): GetPoliceBankDataUseCase {
        val sessionRepository = bindingKodein.dkodein.Instance(TT(SessionRepositoryTypeReference()), null)
        val ldaRepository = bindingKodein.dkodein.Instance(TT(LdaRepositoryTypeReference()), null)
        // The repositories are passed in constructor order, session first.
        return GetPoliceBankDataUseCase(sessionRepository, ldaRepository)
    }

}
