/*
 * Loads Suma card data as a SumaAcumulatedDiscountModel from LdaRepository. By extending
 * SessionUseCase, it hands the SessionRepository to that base class, whose useCaseFunction
 * contract passes a SessionModel in alongside the Unit input.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetSumaCardUseCase(
    sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : SessionUseCase<Unit, SumaAcumulatedDiscountModel>(sessionRepository) {

    override suspend fun useCaseFunction(
        input: Unit,
        session: SessionModel
    ): SumaAcumulatedDiscountModel {
        return ldaRepository.getDataSumaCard()
    }
}
