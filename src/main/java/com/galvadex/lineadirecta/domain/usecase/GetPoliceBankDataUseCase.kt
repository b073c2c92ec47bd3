/*
 * Fetches the list of police bank accounts from the repository under SessionUseCase, and callers
 * pass Unit because the request is built here.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestPoliceBankDataModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.model.bank.PoliceBankAccountModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetPoliceBankDataUseCase(sessionRepository: SessionRepository, private val repository: LdaRepository) :
    SessionUseCase<Unit, List<PoliceBankAccountModel>>(sessionRepository) {

    override suspend fun useCaseFunction(input: Unit, session: SessionModel): List<PoliceBankAccountModel> {
        // Each call sends a new RequestPoliceBankDataModel built from defaults only, and nothing
        // from the session is put into it.
        return repository.getBankData(RequestPoliceBankDataModel())
    }
}
