/*
 * Fetches vehicle brands by handing the request model to the repository and returning its response
 * unchanged. There is no filtering or transformation here, so any ordering comes from the
 * repository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetVehicleBrandsUseCase(private val ldaRepository: LdaRepository) : EmaUseCase<RequestGetVehicleBrandsModel, ResponseGetVehicleBrandsModel>() {
    override suspend fun useCaseFunction(input: RequestGetVehicleBrandsModel): ResponseGetVehicleBrandsModel {
        return ldaRepository.getVehicleBrands(input)
    }
}
