/*
 * Produces an IsSessionSavedUseCase for Kodein, with its one dependency looked up in the container
 * on each invocation.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object IsSessionSavedUseCaseBinding : (NoArgBindingKodein<*>) -> IsSessionSavedUseCase {

  // Resolves SessionRepository
  override fun invoke(kodein: NoArgBindingKodein<*>) = IsSessionSavedUseCase(
      kodein.instance()
  )

}
