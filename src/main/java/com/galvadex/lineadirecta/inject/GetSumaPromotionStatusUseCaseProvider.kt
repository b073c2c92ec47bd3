/*
 * Acts as a Kodein no-argument binding function. Each call builds a new
 * GetSumaPromotionStatusUseCase whose only dependency is an LdaRepository fetched from the
 * container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetSumaPromotionStatusUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> GetSumaPromotionStatusUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): GetSumaPromotionStatusUseCase {
        // The cast throws ClassCastException if the binding context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return GetSumaPromotionStatusUseCase(
            kodein.Instance(
                TT(GetSumaPromotionStatusLdaRepositoryType())
            )
        )
    }
}
