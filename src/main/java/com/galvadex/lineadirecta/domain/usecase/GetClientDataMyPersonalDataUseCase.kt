/*
 * Fetches the client's personal data from the repository. The Unit parameter is unused, and the
 * repository's response model is returned as is.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataMyPersonalDataUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<Unit, ResponseClientDataMyPersonalDataModel>() {
    override suspend fun useCaseFunction(input: Unit): ResponseClientDataMyPersonalDataModel =
        ldaRepository.getClientDataMyPersonalData()
}
