/*
 * Gives UpdateTowReservationDataUseCase the LdaRepository resolved from the Kodein container,
 * building a fresh use case on every invoke call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.UpdateTowReservationDataUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object UpdateTowReservationDataUseCaseBinding :
    (NoArgBindingKodein<*>) -> UpdateTowReservationDataUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): UpdateTowReservationDataUseCase {
    // The explicit LdaRepository type is what the generic lookup resolves.
    val repository: LdaRepository = kodein.instance()

    return UpdateTowReservationDataUseCase(repository)
  }
}
