/*
 * Kodein binding function that builds a GetTechnicalCancellationWayUseCase around the
 * LdaRepository resolved from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetTechnicalCancellationWayUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetTechnicalCancellationWayUseCaseBinding : (NoArgBindingKodein<*>) -> GetTechnicalCancellationWayUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetTechnicalCancellationWayUseCase {
        // The declared LdaRepository type selects the binding that the generic instance() call
        // fetches.
        val ldaRepository: LdaRepository = it.dkodein.instance()

        return GetTechnicalCancellationWayUseCase(ldaRepository)
    }
}
