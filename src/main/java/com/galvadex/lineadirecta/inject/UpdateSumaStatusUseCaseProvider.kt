/*
 * Acts as a Kodein no-argument binding function. Each call builds a new UpdateSumaStatusUseCase
 * whose only dependency is an LdaRepository fetched from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UpdateSumaStatusUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object UpdateSumaStatusUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> UpdateSumaStatusUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): UpdateSumaStatusUseCase {
        // The cast throws ClassCastException if the context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return UpdateSumaStatusUseCase(
            kodein.Instance(
                TT(UpdateSumaStatusLdaRepositoryType())
            )
        )
    }
}
