/*
 * Wires GetInsuranceManagementMotorUseCase from the container, looking up SessionRepository and
 * then LdaRepository by type token and building a new use case on each invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetInsuranceManagementMotorUseCaseFactory : (NoArgBindingKodein<Any>) -> GetInsuranceManagementMotorUseCase {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any>): GetInsuranceManagementMotorUseCase {
        // The null tag restricts this lookup to the untagged SessionRepository binding, and the
        // LdaRepository lookup below does the same.
        val sessionRepository = bindingKodein.dkodein.Instance(TT(SessionRepositoryTypeReference()), null)
        val ldaRepository = bindingKodein.dkodein.Instance(TT(LdaRepositoryTypeReference()), null)
        return GetInsuranceManagementMotorUseCase(sessionRepository, ldaRepository)
    }

}
