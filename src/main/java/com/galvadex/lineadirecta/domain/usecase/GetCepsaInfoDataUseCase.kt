/*
 * Takes no input and returns the repository's boolean info flag, passing nothing through to it.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetCepsaInfoDataUseCase(private val ldaRepository: LdaRepository) : EmaUseCase<Unit, Boolean>() {
    override suspend fun useCaseFunction(input: Unit): Boolean = ldaRepository.getCepsaInfo()
}
