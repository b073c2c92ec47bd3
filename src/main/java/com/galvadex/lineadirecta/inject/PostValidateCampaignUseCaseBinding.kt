/*
 * Creation function for PostValidateCampaignUseCase in a Kodein no-argument binding. Each call
 * resolves an LdaRepository and builds a new use case with it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostValidateCampaignUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PostValidateCampaignUseCaseBinding : (NoArgBindingKodein<Any>) -> PostValidateCampaignUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): PostValidateCampaignUseCase {
        // The token comes from the reference's generic argument, so this is the same untagged
        // LdaRepository key used by the other bindings.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(PostValidateCampaignLdaRepositoryType()),
            null
        )
        return PostValidateCampaignUseCase(repository)
    }
}
