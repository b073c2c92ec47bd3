/*
 * Retrieves the province list from the repository and needs no input. As a plain EmaUseCase it
 * does not go through SessionUseCase, so no session model is involved.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponseProvinceListModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetListProvincesUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, ResponseProvinceListModel>() {

    override suspend fun useCaseFunction(input: Unit): ResponseProvinceListModel {
        return repository.getProvinceList()
    }
}
