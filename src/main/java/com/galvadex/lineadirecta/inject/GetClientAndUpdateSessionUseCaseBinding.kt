/*
 * Supplies Kodein with a GetClientAndUpdateSessionUseCase by filling its four constructor
 * parameters from the container; each instance() call takes its type from the parameter it fills.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetClientAndUpdateSessionUseCaseBinding :
    (NoArgBindingKodein<*>) -> GetClientAndUpdateSessionUseCase {

  // Resolves SessionRepository, PreferencesManager, LdaRepository and ClientManager in that order
  override fun invoke(kodein: NoArgBindingKodein<*>) = GetClientAndUpdateSessionUseCase(
      kodein.instance(),
      kodein.instance(),
      kodein.instance(),
      kodein.instance()
  )

}
