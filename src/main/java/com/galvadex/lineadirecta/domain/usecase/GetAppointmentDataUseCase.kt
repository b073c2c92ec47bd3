/*
 * Wraps the repository's appointment data fetch as a use case. It forwards the request model
 * untouched and returns whatever response the repository produces, with no mapping or validation
 * here.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetAppointmentDataUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestAppointmentDomainModel, ResponseAppointmentDomainModel>() {
    override suspend fun useCaseFunction(input: RequestAppointmentDomainModel) =
        ldaRepository.getAppointmentData(input)
}
