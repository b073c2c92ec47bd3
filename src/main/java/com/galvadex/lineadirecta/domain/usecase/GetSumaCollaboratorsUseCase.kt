/*
 * Fetches the Suma collaborators response from LdaRepository and returns it as is; callers pass
 * Unit, and no session model or mapping is involved.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetSumaCollaboratorsUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<Unit, ResponseCollaboratorsModel>() {

    override suspend fun useCaseFunction(input: Unit): ResponseCollaboratorsModel {
        return ldaRepository.getDataSumaCollaborators()
    }
}
