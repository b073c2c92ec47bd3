/*
 * Assembles GetClientForceUpdateUseCase for Kodein from four container-resolved dependencies: the
 * session and Lda repositories and the preferences and client managers.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetClientForceUpdateUseCaseBinding : (NoArgBindingKodein<*>) -> GetClientForceUpdateUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetClientForceUpdateUseCase {
        // Each instance() infers its lookup type from the declared variable type, so these
        // annotations decide which binding is fetched.
        val sessionRepository: SessionRepository = it.dkodein.instance()
        val preferencesManager: PreferencesManager = it.dkodein.instance()
        val ldaRepository: LdaRepository = it.dkodein.instance()
        val clientManager: ClientManager = it.dkodein.instance()

        // The arguments are positional: session repository, preferences manager, Lda repository,
        // then client manager.
        return GetClientForceUpdateUseCase(
            sessionRepository,
            preferencesManager,
            ldaRepository,
            clientManager
        )
    }
}
