/*
 * Acts as a Kodein no-argument binding function. Each call builds a new PostSumaDocuSignUseCase
 * whose only dependency is an LdaRepository fetched from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostSumaDocuSignUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PostSumaDocuSignUseCaseProvider
    : (NoArgBindingKodein<out Any>) -> PostSumaDocuSignUseCase {
    override fun invoke(ctx: NoArgBindingKodein<out Any>): PostSumaDocuSignUseCase {
        // The cast throws ClassCastException if the context is not DKodeinAware.
        val kodein = (ctx as DKodeinAware).dkodein
        return PostSumaDocuSignUseCase(
            kodein.Instance(
                TT(PostSumaDocuSignLdaRepositoryType())
            )
        )
    }
}
