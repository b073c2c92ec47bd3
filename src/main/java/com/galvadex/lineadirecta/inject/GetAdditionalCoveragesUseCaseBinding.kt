/*
 * Builds the combined GetAdditionalCoveragesUseCase for Kodein from the motor and home
 * additional-coverage use cases, both resolved from the container rather than constructed here.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetHomeAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetMotorAdditionalCoveragesUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetAdditionalCoveragesUseCaseBinding : (NoArgBindingKodein<*>) -> GetAdditionalCoveragesUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): GetAdditionalCoveragesUseCase {
        // These two lookups go through their own container bindings, so both must be registered
        // before this factory can succeed.
        val getMotorAdditionalCoveragesUseCase: GetMotorAdditionalCoveragesUseCase = it.dkodein.instance()
        val getHomeAdditionalCoveragesUseCase: GetHomeAdditionalCoveragesUseCase = it.dkodein.instance()

        // The arguments are positional, with motor passed before home to match the constructor.
        return GetAdditionalCoveragesUseCase(getMotorAdditionalCoveragesUseCase, getHomeAdditionalCoveragesUseCase)
    }
}
