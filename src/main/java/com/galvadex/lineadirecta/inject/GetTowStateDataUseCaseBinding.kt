/*
 * Produces a GetTowStateDataUseCase using the container's LdaRepository, the same repository type
 * that the tow service and cancel factories request.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetTowStateDataUseCaseBinding : (NoArgBindingKodein<*>) -> GetTowStateDataUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): GetTowStateDataUseCase {
    // Fails when the container has no LdaRepository binding.
    val repository: LdaRepository = kodein.instance()

    return GetTowStateDataUseCase(repository)
  }
}
