/*
 * Requests an encrypted key using the caller's LoginEncryptedTokenModel. It receives the session
 * through SessionUseCase but uses only the input, so the caller must already supply every field of
 * the key request.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetWebTokenToLoginUseCase(
    sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : SessionUseCase<LoginEncryptedTokenModel, String>(sessionRepository) {

    override suspend fun useCaseFunction(input: LoginEncryptedTokenModel,
        session: SessionModel): String {
        return ldaRepository.getEncryptedKey(input)
    }
}
