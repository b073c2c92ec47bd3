/*
 * Passes a RequestUpdateAppointmentDomainModel to LdaRepository.updateAppointment and returns its
 * ResponseUpdateAppointmentDomainModel, packaged as an EmaUseCase.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateAppointmentDataUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestUpdateAppointmentDomainModel, ResponseUpdateAppointmentDomainModel>() {

    /**
     * The request and response pass through as they are, and nothing here catches a failure from
     * the repository call.
     */
    override suspend fun useCaseFunction(input: RequestUpdateAppointmentDomainModel): ResponseUpdateAppointmentDomainModel {
        return ldaRepository.updateAppointment(input)
    }
}
