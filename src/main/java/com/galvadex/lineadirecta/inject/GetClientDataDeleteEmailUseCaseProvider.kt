/*
 * Acts as a Kodein no-argument binding function. Each call builds a new
 * GetClientDataDeleteEmailUseCase whose only dependency is an LdaRepository fetched from the
 * container through a captured type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeleteEmailUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetClientDataDeleteEmailUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> GetClientDataDeleteEmailUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): GetClientDataDeleteEmailUseCase {
        // The cast throws ClassCastException if the binding context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return GetClientDataDeleteEmailUseCase(
            kodein.Instance(
                TT(GetClientDataDeleteEmailLdaRepositoryType())
            )
        )
    }
}
