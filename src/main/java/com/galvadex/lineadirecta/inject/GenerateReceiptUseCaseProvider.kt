/*
 * Acts as a Kodein no-argument binding function. Each call builds a new GenerateReceiptUseCase
 * from a session repository and an LdaRepository, both fetched from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GenerateReceiptUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GenerateReceiptUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> GenerateReceiptUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): GenerateReceiptUseCase {
        // The cast throws ClassCastException if the binding context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return GenerateReceiptUseCase(
            kodein.Instance(TT(GenerateReceiptSessionRepositoryType())),
            kodein.Instance(TT(GenerateReceiptLdaRepositoryType()))
        )
    }
}
