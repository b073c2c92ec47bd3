/*
 * Sends a push notification token to the repository through SessionUseCase, which passes a session
 * along with the input. That session is not used here. The isHuawei flag fixed at construction is
 * forwarded with every request.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class PushNotificationTokenUseCase(
    private val isHuawei: Boolean,
    sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : SessionUseCase<RequestTokenEnrollmentModel, Unit>(sessionRepository) {

    override suspend fun useCaseFunction(input: RequestTokenEnrollmentModel, session: SessionModel) {
        ldaRepository.sendPushNotificationToken(input, isHuawei)
    }

}
