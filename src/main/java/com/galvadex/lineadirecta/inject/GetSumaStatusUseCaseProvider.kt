/*
 * Acts as a Kodein no-argument binding function. Each call builds a new GetSumaStatusUseCase whose
 * only dependency is an LdaRepository fetched from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaStatusUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetSumaStatusUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> GetSumaStatusUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): GetSumaStatusUseCase {
        // The cast throws ClassCastException if the context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return GetSumaStatusUseCase(
            kodein.Instance(
                TT(GetSumaStatusLdaRepositoryType())
            )
        )
    }
}
