/*
 * Asks LdaRepository to share the QR code and returns its boolean result. The input is Unit.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class ShareQRCodeUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, Boolean>() {

    override suspend fun useCaseFunction(
        input: Unit
    ): Boolean {
        return repository.shareQRCode()
    }
}
