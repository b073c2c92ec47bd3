/*
 * Builds GetInsuranceManagementHomeUseCase from two container lookups: SessionRepository first,
 * then LdaRepository. Both are passed by name, so the order of the constructor's parameters does
 * not affect which value goes where.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetInsuranceManagementHomeUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> GetInsuranceManagementHomeUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): GetInsuranceManagementHomeUseCase {
        // Each lookup repeats the DKodeinAware cast, and both go to the same dkodein. A missing
        // binding for either type stops construction before the use case is created.
        val sessionRepository:SessionRepository = (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<SessionRepository>() {}), null)
        val ldaRepository:LdaRepository = (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        // The LdaRepository goes to the constructor parameter named repository, not to one named
        // after its type.
        return GetInsuranceManagementHomeUseCase(
            sessionRepository = sessionRepository, repository = ldaRepository
        )
    }
}
