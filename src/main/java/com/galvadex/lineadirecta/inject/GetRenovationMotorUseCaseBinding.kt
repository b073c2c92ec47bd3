/*
 * Creates GetRenovationMotorUseCase around the LdaRepository bound in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetRenovationMotorUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Mirrors the home renovation binding, with the motor use case as the product.
 */
internal val GetRenovationMotorUseCaseBinding: NoArgBindingKodein<Any>.() -> GetRenovationMotorUseCase = {
    GetRenovationMotorUseCase(instance<LdaRepository>())
}
