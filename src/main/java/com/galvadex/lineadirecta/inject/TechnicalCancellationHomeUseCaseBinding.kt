/*
 * Kodein binding function that builds a TechnicalCancellationHomeUseCase around the LdaRepository
 * resolved from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.TechnicalCancellationHomeUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object TechnicalCancellationHomeUseCaseBinding : (NoArgBindingKodein<*>) -> TechnicalCancellationHomeUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): TechnicalCancellationHomeUseCase {
        // The scope of the LdaRepository binding decides whether this instance is shared with the
        // other use cases.
        val ldaRepository: LdaRepository = it.dkodein.instance()

        return TechnicalCancellationHomeUseCase(ldaRepository)
    }
}
