/*
 * Passes a RequestBankAccountVerifyModel to LdaRepository.verifyBankAccount and returns its
 * ResponseBankAccountVerifiedModel, as an EmaUseCase.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestBankAccountVerifyModel
import com.galvadex.lineadirecta.domain.model.ResponseBankAccountVerifiedModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class VerifyBankAccountUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestBankAccountVerifyModel, ResponseBankAccountVerifiedModel>() {

    /**
     * Verification is done entirely by the repository, and this method only forwards the request
     * and returns whatever response comes back.
     */
    override suspend fun useCaseFunction(input: RequestBankAccountVerifyModel): ResponseBankAccountVerifiedModel {
        return ldaRepository.verifyBankAccount(input)
    }
}
