/*
 * Creation function for PostSendCouponEciUseCase in a Kodein no-argument binding. It resolves an
 * LdaRepository from the direct container and passes it to a new use case on every call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PostSendCouponEciUseCaseBinding : (NoArgBindingKodein<Any>) -> PostSendCouponEciUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): PostSendCouponEciUseCase {
        // Only an untagged LdaRepository binding can satisfy this, and Kodein throws otherwise.
        val repository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(PostSendCouponEciLdaRepositoryType()),
            null
        )
        return PostSendCouponEciUseCase(repository)
    }
}
