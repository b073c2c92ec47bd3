/*
 * Builds a GetAcceptRenewalUseCase for Kodein. It resolves the session repository and
 * LdaRepository from the binding's DI context and passes both to the constructor. The object holds
 * no state, so each invoke returns a new use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetAcceptRenewalUseCaseFactory: (NoArgBindingKodein<Any>) -> GetAcceptRenewalUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): GetAcceptRenewalUseCase {
        val repository: SessionRepository = type.dkodein.Instance(TT(object: TypeReference<SessionRepository>() {}), null)
        val ldaRepository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)

        // The arguments are positional: SessionRepository first, then LdaRepository, matching the
        // constructor's parameter order.
        return GetAcceptRenewalUseCase(
            repository,
            ldaRepository
        )
    }
}
