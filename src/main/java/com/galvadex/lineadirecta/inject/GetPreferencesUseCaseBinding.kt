/*
 * Creates a GetPreferencesUseCase for Kodein from a single container dependency, which is resolved
 * each time this function is called.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetPreferencesUseCaseBinding : (NoArgBindingKodein<*>) -> GetPreferencesUseCase {

  // Resolves PreferencesManager
  override fun invoke(kodein: NoArgBindingKodein<*>) = GetPreferencesUseCase(
      kodein.instance()
  )

}
