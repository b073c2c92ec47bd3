/*
 * Acts as a Kodein no-argument binding function. Each call builds a new
 * GetClientDataMyPersonalDataUseCase whose only dependency is an LdaRepository fetched from the
 * container through a captured type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetClientDataMyPersonalDataUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> GetClientDataMyPersonalDataUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): GetClientDataMyPersonalDataUseCase {
        // The cast throws ClassCastException if the binding context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return GetClientDataMyPersonalDataUseCase(
            kodein.Instance(
                TT(GetClientDataMyPersonalDataLdaRepositoryType())
            )
        )
    }
}
