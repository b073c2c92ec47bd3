package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class LoginUseCase(
    private val sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestLoginModel, ResponseLoginModel>() {

    override suspend fun useCaseFunction(input: RequestLoginModel): ResponseLoginModel {
        val loginResponse = ldaRepository.login(input)

        // An empty token means the user cannot enter (e.g. a SEDA user), so no session is kept.
        // Otherwise the credentials are stored with the token, for the client lookup and for a
        // remembered login.
        if (loginResponse.token.isNotEmpty()) {
            sessionRepository.createOrUpdateSession(
                SessionModel(
                    token = loginResponse.token,
                    document = input.document,
                    password = input.userPassword
                )
            )
        }

        return loginResponse
    }
}
