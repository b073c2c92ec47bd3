/*
 * Builds a DeleteTokenSessionUseCase for Kodein from two dependencies that are resolved out of the
 * container each time this binding runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DeleteTokenSessionUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Because the object is a plain function type, it can be passed wherever a function from this
 * binding context to the use case is accepted.
 */
internal object DeleteTokenSessionUseCaseBinding : (NoArgBindingKodein<*>) -> DeleteTokenSessionUseCase {

  // Resolves SessionRepository and LdaRepository in that order
  override fun invoke(kodein: NoArgBindingKodein<*>) = DeleteTokenSessionUseCase(
      kodein.instance(),
      kodein.instance()
  )

}
