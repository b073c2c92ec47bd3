/*
 * Creates a SaveMarkPollUseCase backed by the LdaRepository from the Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollUseCase
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object SaveMarkPollBinding : (NoArgSimpleBindingKodein<out Any>) -> SaveMarkPollUseCase {
    /**
     * Resolves the repository at construction time, so a missing binding surfaces here as a Kodein
     * exception.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): SaveMarkPollUseCase {
        return SaveMarkPollUseCase(receiver.instance<LdaRepository>())
    }
}
