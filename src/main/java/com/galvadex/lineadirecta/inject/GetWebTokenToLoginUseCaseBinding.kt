/*
 * Wires a GetWebTokenToLoginUseCase to a SessionRepository and an LdaRepository, both looked up in
 * the container on each invoke and passed straight to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object GetWebTokenToLoginUseCaseBinding : (NoArgBindingKodein<*>) -> GetWebTokenToLoginUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): GetWebTokenToLoginUseCase {
    // Each val's declared type selects the binding that instance() resolves.
    val sessionRepository: SessionRepository = kodein.instance()
    val ldaRepository: LdaRepository = kodein.instance()

    return GetWebTokenToLoginUseCase(sessionRepository, ldaRepository)
  }
}
