/*
 * Takes no input and returns, unchanged, the Boolean that LdaRepository.getConfirmSupplementMotor
 * gives back, with no session check before the call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class ConfirmSuplementMotorUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<Unit, Boolean>() {
    override suspend fun useCaseFunction(input: Unit): Boolean {
        return ldaRepository.getConfirmSupplementMotor()
    }
}
