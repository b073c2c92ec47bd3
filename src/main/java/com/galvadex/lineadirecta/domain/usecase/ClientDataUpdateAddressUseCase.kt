/*
 * Updates the client's address by sending the request to the repository and returning its response
 * unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class ClientDataUpdateAddressUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataUpdateAddressModel, ResponseClientDataUpdateAddressModel>() {

    override suspend fun useCaseFunction(input: RequestClientDataUpdateAddressModel):
            ResponseClientDataUpdateAddressModel {
        // No validation or mapping happens here; repository exceptions reach the caller.
        return ldaRepository.updateUserAddress(input)
    }
}
