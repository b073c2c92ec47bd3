/*
 * Forwards a receipt-generation request model to LdaRepository.generateReceipt as a SessionUseCase
 * and returns the resulting model as is.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboToAppModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GenerateReceiptUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<BeanGenerarReciboFromAppModel, BeanGenerarReciboToAppModel>(
    sessionRepository
) {
    override suspend fun useCaseFunction(
        input: BeanGenerarReciboFromAppModel,
        session: SessionModel
    ): BeanGenerarReciboToAppModel {
        // Nothing here reads the session parameter, and any failure from generateReceipt is not
        // caught here and reaches the caller.
        return repository.generateReceipt(input)
    }
}
