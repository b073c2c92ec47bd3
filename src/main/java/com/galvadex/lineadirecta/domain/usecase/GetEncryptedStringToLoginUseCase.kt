/*
 * Asks the repository for the encrypted login key that matches the given LoginEncryptedTokenModel
 * and returns it as a String. Because it is a SessionUseCase it receives a SessionModel, but only
 * the input is passed on.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetEncryptedStringToLoginUseCase(
    sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : SessionUseCase<LoginEncryptedTokenModel, String>(sessionRepository) {

    override suspend fun useCaseFunction(
        input: LoginEncryptedTokenModel,
        session: SessionModel
    ): String = ldaRepository.getEncryptedKey(input)
}
