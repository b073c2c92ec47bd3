/*
 * Kodein binding function that builds the home additional-coverage use case from the container's
 * LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetHomeAdditionalCoveragesUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetHomeAdditionalCoveragesUseCaseBinding : (NoArgBindingKodein<*>) -> GetHomeAdditionalCoveragesUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetHomeAdditionalCoveragesUseCase {
        val ldaRepository: LdaRepository = it.dkodein.instance()

        // The combined additional-coverage binding resolves this use case from the container, so
        // it needs this binding to be registered.
        return GetHomeAdditionalCoveragesUseCase(ldaRepository)
    }
}
