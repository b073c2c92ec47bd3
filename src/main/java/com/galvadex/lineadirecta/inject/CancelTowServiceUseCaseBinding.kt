/*
 * Creates a CancelTowServiceUseCase wired to the LdaRepository that the Kodein container resolves
 * each time invoke runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object CancelTowServiceUseCaseBinding : (NoArgBindingKodein<*>) -> CancelTowServiceUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): CancelTowServiceUseCase {
    // The declared type is what instance() looks up, so an LdaRepository binding must exist.
    val repository: LdaRepository = kodein.instance()

    return CancelTowServiceUseCase(repository)
  }
}
