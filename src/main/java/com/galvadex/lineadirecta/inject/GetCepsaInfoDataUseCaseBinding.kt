/*
 * Wires GetCepsaInfoDataUseCase to the LdaRepository bound in the Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetCepsaInfoDataUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * The repository is fetched when the use case is built, not later, and is its sole constructor
 * argument.
 */
internal val GetCepsaInfoDataUseCaseBinding: NoArgBindingKodein<Any>.() -> GetCepsaInfoDataUseCase = {
    GetCepsaInfoDataUseCase(instance<LdaRepository>())
}
