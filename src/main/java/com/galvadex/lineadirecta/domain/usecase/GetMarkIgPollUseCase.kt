/*
 * Takes no input and returns the string from the repository's obtainMarkIgPoll unchanged, with no
 * caching or mapping here.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetMarkIgPollUseCase(private val repository: LdaRepository) :
    EmaUseCase<Unit, String>() {

    override suspend fun useCaseFunction(input: Unit): String {
        return repository.obtainMarkIgPoll()
    }
}
