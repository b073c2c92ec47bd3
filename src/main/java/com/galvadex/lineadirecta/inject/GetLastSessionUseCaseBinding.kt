/*
 * Creates a GetLastSessionUseCase for Kodein, taking its one dependency from the container when
 * the binding is invoked.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetLastSessionUseCaseBinding : (NoArgBindingKodein<*>) -> GetLastSessionUseCase {

  // Resolves SessionRepository
  override fun invoke(kodein: NoArgBindingKodein<*>) = GetLastSessionUseCase(
      kodein.instance()
  )

}
