/*
 * Retrieves the active claim photos state from the repository. The Unit input is ignored, so
 * callers pass Unit and get the repository's response model back.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponseClaimPhotosModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClaimPhotosActiveUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<Unit, ResponseClaimPhotosModel>() {

    override suspend fun useCaseFunction(
        input: Unit,
    ): ResponseClaimPhotosModel = ldaRepository.getClaimPhotosActive()
}
