/*
 * Passes a RequestTowReservationUpdateModel to LdaRepository.updateTowReservationDate and returns
 * its ResponseTowReservationUpdateModel, as an EmaUseCase.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateTowReservationDataUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestTowReservationUpdateModel, ResponseTowReservationUpdateModel>() {

    /**
     * The request goes to the repository untouched, and that method's response is the result
     * without any mapping.
     */
    override suspend fun useCaseFunction(input: RequestTowReservationUpdateModel): ResponseTowReservationUpdateModel {
        return ldaRepository.updateTowReservationDate(input)
    }
}
