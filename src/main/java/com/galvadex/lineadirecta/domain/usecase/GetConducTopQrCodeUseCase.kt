/*
 * Obtains a QR code response by forwarding the String input unchanged to the repository's
 * getConducTopQrCode call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponseConductopQrCodeDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetConducTopQrCodeUseCase(
    private val ldarepository: LdaRepository
) : EmaUseCase<String, ResponseConductopQrCodeDomainModel>() {
    /**
     * The input string is not checked here, so an empty value is passed on as given.
     */
    override suspend fun useCaseFunction(input: String): ResponseConductopQrCodeDomainModel =
        ldarepository.getConducTopQrCode(input)
}
