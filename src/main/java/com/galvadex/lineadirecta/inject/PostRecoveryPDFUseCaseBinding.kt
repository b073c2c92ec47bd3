/*
 * Creation function for PostRecoveryPDFUseCase in a Kodein no-argument binding. It resolves its
 * single repository dependency and constructs the use case each time it is called.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostRecoveryPDFUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PostRecoveryPDFUseCaseBinding : (NoArgBindingKodein<Any>) -> PostRecoveryPDFUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): PostRecoveryPDFUseCase {
        // The lookup is keyed by LdaRepository with no tag, and the reference subclass adds
        // nothing to that key.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(PostRecoveryPDFLdaRepositoryType()),
            null
        )
        return PostRecoveryPDFUseCase(repository)
    }
}
