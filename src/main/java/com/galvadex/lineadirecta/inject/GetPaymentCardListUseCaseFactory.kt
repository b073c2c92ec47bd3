/*
 * Provides a new GetPaymentCardListUseCase on each retrieval, backed by the LdaRepository that the
 * container binds without a tag.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Provider creator: resolves the repository by type, without tag
internal object GetPaymentCardListUseCaseFactory : (NoArgBindingKodein<*>) -> GetPaymentCardListUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetPaymentCardListUseCase =
        GetPaymentCardListUseCase(
            receiver.dkodein.Instance(TT(GetPaymentCardListRepositoryRef()), null)
        )
}
