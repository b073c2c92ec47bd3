/*
 * Fetches company brands by passing the request model straight to the repository and returning its
 * response unchanged. Nothing here touches the session, caches the data or maps it.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetCompanyBrandsUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestGetCompanyBrandsModel, ResponseGetCompanyBrandsModel>() {
    override suspend fun useCaseFunction(input: RequestGetCompanyBrandsModel): ResponseGetCompanyBrandsModel =
        ldaRepository.getCompanyBrands(input)
}
