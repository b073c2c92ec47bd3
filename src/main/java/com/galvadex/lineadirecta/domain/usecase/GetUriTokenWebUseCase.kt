/*
 * Produces a web login URI string and picks its path from the input's subtype. An Input is
 * resolved through the session: the device IP and the session's document are used to get an
 * encrypted key, which is then wrapped with refPolice into a URI request. A UriWebTokenModel is
 * passed to the repository directly. Any other subtype yields an empty string.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.NetworkManager
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.model.UriTokenBaseModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetUriTokenWebUseCase (
    private val ldaRepository: LdaRepository,
    private val networkManager: NetworkManager,
    sessionRepository: SessionRepository
) : SessionUseCase<UriTokenBaseModel, String>(sessionRepository) {

    override suspend fun useCaseFunction(input: UriTokenBaseModel, session: SessionModel): String =
        when (input) {
            is Input -> {
                // The IP is needed before the key request because it is one of that request's
                // three values.
                val ip = networkManager.getDeviceIp()
                val token = ldaRepository.getEncryptedKey(
                    LoginEncryptedTokenModel("PS", session.document, ip)
                )
                ldaRepository.createUriLoginWebToken(UriWebTokenModel(token, input.refPolice), input.customEndPoint)
            }
            is UriWebTokenModel -> {
                ldaRepository.createUriLoginWebToken(input)
            }
            else -> ""
        }

    /**
     * Input for the session-based path. customEndPoint defaults to null, and that null is passed
     * on to createUriLoginWebToken unchanged.
     */
    class Input (
        val refPolice: String,
        val customEndPoint: String? = null
    ): UriTokenBaseModel()
}
