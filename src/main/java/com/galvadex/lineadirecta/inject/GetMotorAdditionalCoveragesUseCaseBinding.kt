/*
 * Kodein binding function that builds the motor additional-coverage use case from the container's
 * LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetMotorAdditionalCoveragesUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetMotorAdditionalCoveragesUseCaseBinding : (NoArgBindingKodein<*>) -> GetMotorAdditionalCoveragesUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetMotorAdditionalCoveragesUseCase {
        val ldaRepository: LdaRepository = it.dkodein.instance()

        // The combined additional-coverage binding looks this type up too, so removing this
        // binding would break that one.
        return GetMotorAdditionalCoveragesUseCase(ldaRepository)
    }
}
