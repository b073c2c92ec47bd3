/*
 * Submits a client bonus edit request to the repository and returns the response model it gives
 * back. Any mapping or validation of the edit happens outside this class.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataEditBonusModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataEditBonusUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataEditBonusModel, ResponseClientDataEditBonusModel>() {
    override suspend fun useCaseFunction(
        input: RequestClientDataEditBonusModel,
    ): ResponseClientDataEditBonusModel = ldaRepository.getClientDataEditBonus(input)
}
