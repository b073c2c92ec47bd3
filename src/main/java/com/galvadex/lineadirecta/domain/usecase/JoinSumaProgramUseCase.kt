/*
 * Asks LdaRepository to join the program and returns its Boolean outcome unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class JoinSumaProgramUseCase(private val repository: LdaRepository): EmaUseCase<Unit, Boolean>() {
    override suspend fun useCaseFunction(input: Unit): Boolean = repository.joinProgram()
}
