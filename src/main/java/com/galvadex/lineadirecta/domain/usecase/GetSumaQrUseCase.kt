/*
 * Returns the Suma QR code as the raw ByteArray from LdaRepository.getSumaQrCode, with no
 * decoding; the Unit input carries no data.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetSumaQrUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<Unit, ByteArray>() {

    override suspend fun useCaseFunction(input: Unit): ByteArray {
        return ldaRepository.getSumaQrCode()
    }
}
