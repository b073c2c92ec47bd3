/*
 * Asks LdaRepository.getQRCode for a nullable Boolean and returns it through an EmaUseCase that
 * needs no input.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class getQRCodeSumaCardUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Void?, Boolean?>() {
    /**
     * Void has no instances, so callers can only pass null here, and the argument is ignored.
     */
    override suspend fun useCaseFunction(input: Void?): Boolean? {
        return repository.getQRCode()
    }
}
