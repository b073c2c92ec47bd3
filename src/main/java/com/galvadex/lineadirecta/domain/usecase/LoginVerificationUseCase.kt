/*
 * Verifies a login by passing the RequestLoginVerificationModel to LdaRepository and returning the
 * VerificationModel it produces, with no extra handling or error mapping.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestLoginVerificationModel
import com.galvadex.lineadirecta.domain.model.VerificationModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class LoginVerificationUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestLoginVerificationModel, VerificationModel>() {

    override suspend fun useCaseFunction(input: RequestLoginVerificationModel): VerificationModel =
        ldaRepository.loginVerification(input)
}
