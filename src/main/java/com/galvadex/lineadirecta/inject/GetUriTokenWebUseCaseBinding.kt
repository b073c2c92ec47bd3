/*
 * Wires a GetUriTokenWebUseCase from three untagged container lookups, an LdaRepository, a
 * NetworkManager and a SessionRepository, each resolved through a dedicated type reference class.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetUriTokenWebUseCaseBinding : (NoArgBindingKodein<*>) -> GetUriTokenWebUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetUriTokenWebUseCase {
        val ldaRepository = receiver.dkodein.Instance(TT(GetUriTokenWebLdaRepositoryRef()), null)
        val networkManager = receiver.dkodein.Instance(TT(GetUriTokenWebNetworkManagerRef()), null)
        val sessionRepository = receiver.dkodein.Instance(TT(GetUriTokenWebSessionRepositoryRef()), null)
        // Arguments are positional, so they follow the constructor's parameter order.
        return GetUriTokenWebUseCase(ldaRepository, networkManager, sessionRepository)
    }
}
