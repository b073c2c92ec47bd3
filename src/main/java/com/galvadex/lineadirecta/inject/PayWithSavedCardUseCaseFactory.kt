/*
 * Produces a PayWithSavedCardUseCase for a Kodein no-argument binding, injecting the LdaRepository
 * found through PayWithSavedCardRepositoryReference.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PayWithSavedCardUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Custom factory used when injecting the dependencies of [PayWithSavedCardUseCase]
 */
internal object PayWithSavedCardUseCaseFactory : (NoArgBindingKodein<*>) -> PayWithSavedCardUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): PayWithSavedCardUseCase {
        // The cast throws if the receiver is not DKodeinAware, and null means no tag on the
        // repository lookup.
        val repository = (receiver as DKodeinAware).dkodein.Instance(
                TT(PayWithSavedCardRepositoryReference()), null
        )
        return PayWithSavedCardUseCase(repository)
    }
}
