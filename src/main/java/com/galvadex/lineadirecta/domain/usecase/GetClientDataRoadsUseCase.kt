/*
 * Fetches road data for a client request by delegating to the repository and returning its
 * response model unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataRoadsModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataRoadsUseCase(
    private val repository: LdaRepository,
) :EmaUseCase<RequestClientDataRoadsModel, ResponseClientDataRoadsModel>() {
    override suspend fun useCaseFunction(
        input: RequestClientDataRoadsModel,
    ): ResponseClientDataRoadsModel {
        // This uses a block body with an explicit return, but it behaves the same as an expression
        // body.
        return repository.getClientDataRoads(input)

    }}
