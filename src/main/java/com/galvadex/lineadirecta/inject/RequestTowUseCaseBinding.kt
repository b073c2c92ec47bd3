/*
 * Builds a RequestTowUseCase from the SessionRepository and LdaRepository bindings, the same pair
 * that the login and web token factories request.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.RequestTowUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RequestTowUseCaseBinding : (NoArgBindingKodein<*>) -> RequestTowUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): RequestTowUseCase {
    // The declared types pick the bindings, and both must be registered or construction stops
    // here.
    val sessionRepository: SessionRepository = kodein.instance()
    val ldaRepository: LdaRepository = kodein.instance()

    return RequestTowUseCase(sessionRepository, ldaRepository)
  }
}
