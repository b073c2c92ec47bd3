/*
 * Supplies a GetClientDataAddEmailUseCase to a Kodein no-argument binding, taking its
 * LdaRepository from the container through GetClientDataAddEmailRepositoryReference.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddEmailUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Custom factory used when injecting the dependencies of [GetClientDataAddEmailUseCase]
 */
internal object GetClientDataAddEmailUseCaseFactory : (NoArgBindingKodein<*>) -> GetClientDataAddEmailUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetClientDataAddEmailUseCase {
        // The receiver is assumed to be DKodeinAware, since a failed cast throws, and null asks
        // for the untagged binding.
        val repository = (receiver as DKodeinAware).dkodein.Instance(
                TT(GetClientDataAddEmailRepositoryReference()), null
        )
        return GetClientDataAddEmailUseCase(repository)
    }
}
