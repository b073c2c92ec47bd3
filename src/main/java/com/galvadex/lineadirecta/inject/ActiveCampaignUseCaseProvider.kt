/*
 * Acts as a Kodein no-argument binding function. Each call builds a new ActiveCampaignUseCase from
 * a session repository and an LdaRepository, both fetched from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ActiveCampaignUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ActiveCampaignUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> ActiveCampaignUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): ActiveCampaignUseCase {
        // The cast throws ClassCastException if the binding context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return ActiveCampaignUseCase(
            kodein.Instance(TT(ActiveCampaignSessionRepositoryType())),
            kodein.Instance(TT(ActiveCampaignLdaRepositoryType()))
        )
    }
}
