/*
 * Creates a GetClientDataAddPhoneUseCase for a Kodein no-argument binding after resolving an
 * LdaRepository keyed by GetClientDataAddPhoneRepositoryReference.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddPhoneUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Custom factory used when injecting the dependencies of [GetClientDataAddPhoneUseCase]
 */
internal object GetClientDataAddPhoneUseCaseFactory :
        (NoArgBindingKodein<*>) -> GetClientDataAddPhoneUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetClientDataAddPhoneUseCase {
        // The cast throws when the receiver is not DKodeinAware, and the null tag picks the
        // untagged LdaRepository binding.
        val repository = (receiver as DKodeinAware).dkodein.Instance(
                TT(GetClientDataAddPhoneRepositoryReference()), null
        )
        return GetClientDataAddPhoneUseCase(repository)
    }
}
