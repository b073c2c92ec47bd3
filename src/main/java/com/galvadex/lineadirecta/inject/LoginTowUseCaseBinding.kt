/*
 * Creates a LoginTowUseCase that combines the container's SessionRepository with its
 * LdaRepository, resolving both before construction.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.LoginTowUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object LoginTowUseCaseBinding : (NoArgBindingKodein<*>) -> LoginTowUseCase {
  override fun invoke(kodein: NoArgBindingKodein<*>): LoginTowUseCase {
    val sessionRepository: SessionRepository = kodein.instance()
    val ldaRepository: LdaRepository = kodein.instance()

    // If either lookup above fails, no LoginTowUseCase is created.
    return LoginTowUseCase(sessionRepository, ldaRepository)
  }
}
