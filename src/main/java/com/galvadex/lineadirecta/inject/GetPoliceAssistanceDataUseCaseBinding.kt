/*
 * Supplies GetPoliceAssistanceDataUseCase with the container's LdaRepository, and constructs a new
 * use case object on every invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetPoliceAssistanceDataUseCaseBinding :
    (NoArgBindingKodein<*>) -> GetPoliceAssistanceDataUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): GetPoliceAssistanceDataUseCase {
    // Without an LdaRepository binding this lookup fails and no use case is built.
    val repository: LdaRepository = kodein.instance()

    return GetPoliceAssistanceDataUseCase(repository)
  }
}
