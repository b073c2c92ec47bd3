/*
 * Logs in with LoginTow credentials and fetches police assistance data for the same vehicle plate.
 * It then stores the new token in the session and returns the token together with that data. The
 * three repository calls run one after another, so a failure in any of them stops the rest.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestLoginTowModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class LoginTowUseCase(
    private val sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestLoginTowModel, ResponseLoginTowModel>() {

    override suspend fun useCaseFunction(input: RequestLoginTowModel): ResponseLoginTowModel {
        val loginResponse = ldaRepository.loginTow(input)

        val policeAssistanceResponse = ldaRepository.getPoliceAssitanceData(
            RequestPoliceAssistanceDataModel(
                vehiclePlate = input.vehiclePlate,
                origin = "LR"
            )
        )

        // The session is written only after both remote calls succeed. The single login token
        // fills both token and tokenTow.
        sessionRepository.createOrUpdateSession(
            SessionModel(token = loginResponse.token, tokenTow = loginResponse.token)
        )

        return ResponseLoginTowModel(
            loginResponse.token, policeAssistanceResponse
        )
    }
}
