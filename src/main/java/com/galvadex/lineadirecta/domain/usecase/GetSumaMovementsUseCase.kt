/*
 * Loads historic Suma movements from LdaRepository and returns the repository's list without
 * filtering or sorting.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetSumaMovementsUseCase(
    sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : SessionUseCase<Unit, List<SumaMovementsHistoricModel>>(sessionRepository) {

    /**
     * SessionUseCase, built with the SessionRepository, invokes this with the Unit input and a
     * SessionModel.
     */
    override suspend fun useCaseFunction(
        input: Unit,
        session: SessionModel
    ): List<SumaMovementsHistoricModel> {
        return ldaRepository.getDataSumaMovements()
    }
}
