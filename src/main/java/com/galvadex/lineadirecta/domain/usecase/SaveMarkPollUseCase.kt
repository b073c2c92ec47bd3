/*
 * Forwards a boolean mark-poll state to LdaRepository.saveMarkPoll and returns the repository's
 * boolean result unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveMarkPollUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Boolean, Boolean>() {
    
    override suspend fun useCaseFunction(input: Boolean): Boolean {
        return repository.saveMarkPoll(
            state = input
        )
    }
}
