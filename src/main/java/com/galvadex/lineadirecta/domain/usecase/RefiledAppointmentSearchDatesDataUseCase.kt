/*
 * Searches refiled appointment dates by passing the request model to the repository's
 * getRefiledAppointmentSearch. It returns the response model without changing it.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class RefiledAppointmentSearchDatesDataUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestRefiledAppointmentSearchDomainModel, ResponseRefiledAppointmentSearchDomainModel>() {

    /**
     * Expression body with one repository call and no mapping, so any error from the repository
     * reaches the caller directly.
     */
    override suspend fun useCaseFunction(
        input: RequestRefiledAppointmentSearchDomainModel
    ): ResponseRefiledAppointmentSearchDomainModel =
        ldaRepository.getRefiledAppointmentSearch(input)

}
