/*
 * Decrypts a string through the repository, using the type carried by the input. Only the
 * decrypted field of the response is returned.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestDecryptModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

private const val DECRYPTION_TYPE = "grua"

class GetDecryptedTowPkUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<GetDecryptedTowPkInput, String>() {
    /**
     * The type is taken from input.type, so a caller that does not set it gets the input's
     * default.
     */
    override suspend fun useCaseFunction(input: GetDecryptedTowPkInput): String =
        ldaRepository.decrypt(
            RequestDecryptModel(
                toDecrypt = input.toDecrypt,
                type = input.type
            )
        ).decrypted
}
