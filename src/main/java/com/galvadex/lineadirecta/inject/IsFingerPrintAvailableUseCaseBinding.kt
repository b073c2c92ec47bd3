/*
 * Creates an IsFingerPrintAvailableUseCase for Kodein by looking up its single dependency in the
 * container when the binding is invoked.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object IsFingerPrintAvailableUseCaseBinding : (NoArgBindingKodein<*>) -> IsFingerPrintAvailableUseCase {

  // Resolves BiometricManager
  override fun invoke(kodein: NoArgBindingKodein<*>) = IsFingerPrintAvailableUseCase(
      kodein.instance()
  )

}
