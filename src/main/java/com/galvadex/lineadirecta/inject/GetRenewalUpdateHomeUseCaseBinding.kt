/*
 * Supplies GetRenewalUpdateHomeUseCase and injects the LdaRepository bound in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateHomeUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Follows the same single-repository pattern as the motor renewal binding, so both share the
 * container's LdaRepository binding.
 */
internal val GetRenewalUpdateHomeUseCaseBinding: NoArgBindingKodein<Any>.() -> GetRenewalUpdateHomeUseCase = {
    GetRenewalUpdateHomeUseCase(instance<LdaRepository>())
}
