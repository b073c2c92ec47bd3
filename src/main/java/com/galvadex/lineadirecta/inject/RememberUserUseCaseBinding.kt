/*
 * Builds a RememberUserUseCase for Kodein from two container dependencies; reordering the
 * constructor's parameter types changes which bindings are looked up.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RememberUserUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RememberUserUseCaseBinding : (NoArgBindingKodein<*>) -> RememberUserUseCase {

  // Resolves PreferencesManager and SessionRepository in that order
  override fun invoke(kodein: NoArgBindingKodein<*>) = RememberUserUseCase(
      kodein.instance(),
      kodein.instance()
  )

}
