/*
 * Assembles a GetPenaltiesUseCase from two untagged container lookups, a SessionRepository and an
 * LdaRepository, each keyed by its own type reference class.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetPenaltiesUseCaseBinding : (NoArgBindingKodein<*>) -> GetPenaltiesUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetPenaltiesUseCase {
        val sessionRepository = receiver.dkodein.Instance(TT(GetPenaltiesSessionRepositoryRef()), null)
        val ldaRepository = receiver.dkodein.Instance(TT(GetPenaltiesLdaRepositoryRef()), null)
        // Arguments are positional: the session repository goes first, then the LdaRepository.
        return GetPenaltiesUseCase(sessionRepository, ldaRepository)
    }
}
