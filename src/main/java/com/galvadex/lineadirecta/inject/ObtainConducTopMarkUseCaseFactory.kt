/*
 * Builds an ObtainConducTopMarkUseCase for Kodein from two repositories, a SessionRepository and
 * an LdaRepository, both resolved by exact type with no tag. The object is stateless and returns a
 * new use case per invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.ObtainConducTopMarkUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object ObtainConducTopMarkUseCaseFactory: (NoArgBindingKodein<Any>) -> ObtainConducTopMarkUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): ObtainConducTopMarkUseCase {
        val repository: SessionRepository = type.dkodein.Instance(TT(object: TypeReference<SessionRepository>() {}), null)
        val ldaRepository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)

        // The arguments are positional, so SessionRepository must stay first and LdaRepository
        // second, as the constructor expects.
        return ObtainConducTopMarkUseCase(
            repository,
            ldaRepository
        )
    }
}
