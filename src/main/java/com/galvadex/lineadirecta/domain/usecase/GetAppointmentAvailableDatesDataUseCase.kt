/*
 * Exposes the repository's available appointment dates lookup as a use case. The request model
 * goes in unchanged and the repository's response comes back as the result.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetAppointmentAvailableDatesDataUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestAppointmentAvailableDatesDomainModel, ResponseAppointmentAvailableDatesDomainModel>() {
    /**
     * The return type is inferred from the repository call.
     */
    override suspend fun useCaseFunction(
        request: RequestAppointmentAvailableDatesDomainModel,
    ) = ldaRepository.getAppointmentAvailableDate(request)
}
