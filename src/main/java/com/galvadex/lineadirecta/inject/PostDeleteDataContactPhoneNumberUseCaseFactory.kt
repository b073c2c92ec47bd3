/*
 * Constructs a PostDeleteDataContactPhoneNumberUseCase for a Kodein no-argument binding by looking
 * up its LdaRepository under PostDeleteDataContactPhoneNumberRepositoryReference and passing it
 * in.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostDeleteDataContactPhoneNumberUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Custom factory used when injecting the dependencies of [PostDeleteDataContactPhoneNumberUseCase]
 */
internal object PostDeleteDataContactPhoneNumberUseCaseFactory :
        (NoArgBindingKodein<*>) -> PostDeleteDataContactPhoneNumberUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): PostDeleteDataContactPhoneNumberUseCase {
        // A receiver that is not DKodeinAware makes this cast throw, and the null tag selects the
        // untagged LdaRepository binding for this reference.
        val repository = (receiver as DKodeinAware).dkodein
                .Instance(TT(PostDeleteDataContactPhoneNumberRepositoryReference()), null)
        return PostDeleteDataContactPhoneNumberUseCase(repository)
    }
}
