/*
 * Produces a GetTowServiceDataUseCase backed by the LdaRepository taken from the Kodein container
 * each time invoke runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetTowServiceDataUseCaseBinding : (NoArgBindingKodein<*>) -> GetTowServiceDataUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): GetTowServiceDataUseCase {
    // The declared type decides which binding instance() returns.
    val repository: LdaRepository = kodein.instance()

    return GetTowServiceDataUseCase(repository)
  }
}
