/*
 * Builds a GetWelcomeMessageUseCase for Kodein from two container dependencies; resolution fails
 * at call time if either type has no binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetWelcomeMessageUseCaseBinding : (NoArgBindingKodein<*>) -> GetWelcomeMessageUseCase {

  // Resolves AsyncManager and ResourceManager in that order
  override fun invoke(kodein: NoArgBindingKodein<*>) = GetWelcomeMessageUseCase(
      kodein.instance(),
      kodein.instance()
  )

}
