/*
 * Supplies GetRenewalUpdateMotorUseCase and injects the container's LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateMotorUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Each run of this lambda constructs a new use case around the repository resolved at that moment.
 */
internal val GetRenewalUpdateMotorUseCaseBinding: NoArgBindingKodein<Any>.() -> GetRenewalUpdateMotorUseCase = {
    GetRenewalUpdateMotorUseCase(instance<LdaRepository>())
}
