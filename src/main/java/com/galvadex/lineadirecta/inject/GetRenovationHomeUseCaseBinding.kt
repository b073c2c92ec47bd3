/*
 * Creates GetRenovationHomeUseCase from the LdaRepository found in the Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetRenovationHomeUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Resolution happens when the lambda is invoked, so the repository binding must exist first.
 */
internal val GetRenovationHomeUseCaseBinding: NoArgBindingKodein<Any>.() -> GetRenovationHomeUseCase = {
    GetRenovationHomeUseCase(instance<LdaRepository>())
}
