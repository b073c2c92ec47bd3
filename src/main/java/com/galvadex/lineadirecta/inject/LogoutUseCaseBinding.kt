/*
 * Builds a LogoutUseCase for Kodein from three container dependencies, each matched by the type of
 * the constructor parameter it fills.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object LogoutUseCaseBinding : (NoArgBindingKodein<*>) -> LogoutUseCase {

  // Resolves SessionRepository, LdaRepository and PreferencesManager in that order
  override fun invoke(kodein: NoArgBindingKodein<*>) = LogoutUseCase(
      kodein.instance(),
      kodein.instance(),
      kodein.instance()
  )

}
