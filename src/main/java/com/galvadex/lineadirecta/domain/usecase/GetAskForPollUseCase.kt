/*
 * Fetches poll questions by passing the poll form request to the repository's poll valoration
 * call. Nothing is mapped here, so repository errors propagate to the caller.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetPollFormModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetAskForPollUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestGetPollFormModel, ResponseGetPoll>() {
    override suspend fun useCaseFunction(input: RequestGetPollFormModel) =
        ldaRepository.getPollValorationAsks(input)
}
