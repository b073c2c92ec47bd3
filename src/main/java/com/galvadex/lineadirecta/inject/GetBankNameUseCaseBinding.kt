/*
 * Kodein binding function that builds a GetBankNameUseCase with the LdaRepository resolved from
 * the container as its only dependency.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetBankNameUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetBankNameUseCaseBinding : (NoArgBindingKodein<*>) -> GetBankNameUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetBankNameUseCase {
        // The explicit LdaRepository type is what the generic instance() call uses to choose the
        // binding.
        val ldaRepository: LdaRepository = it.dkodein.instance()

        return GetBankNameUseCase(ldaRepository)
    }
}
