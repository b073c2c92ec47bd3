/*
 * Supplies GetAskForPollUseCase to a Kodein binding by resolving its one dependency, an
 * LdaRepository, at the moment the binding runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetAskForPollUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetAskForPollUseCaseBinding : (NoArgBindingKodein<Any>) -> GetAskForPollUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): GetAskForPollUseCase {
        // The reference subclass only carries the type, so the lookup key is LdaRepository with no
        // tag.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(AskForPollLdaRepositoryType()),
            null
        )
        return GetAskForPollUseCase(repository)
    }
}
