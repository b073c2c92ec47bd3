/*
 * Looks up a bank name by handing the request model to the repository and returning its response
 * as is. Nothing here catches errors the repository throws.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetBankNameModel
import com.galvadex.lineadirecta.domain.model.ResponseGetBankNameModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetBankNameUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestGetBankNameModel, ResponseGetBankNameModel>() {
    override suspend fun useCaseFunction(input: RequestGetBankNameModel) =
        ldaRepository.getBankName(input)
}
