/*
 * Confirms a generic supplement by passing a Boolean flag to the repository and returning the
 * repository's Boolean result.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class ConfirmSuplementGenericUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<Boolean, Boolean>() {

    override suspend fun useCaseFunction(input: Boolean): Boolean =
        ldaRepository.getConfirmSupplementGeneric(input)
}
