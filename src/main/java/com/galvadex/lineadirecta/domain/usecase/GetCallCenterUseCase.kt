/*
 * Resolves the call center phone number for a given company through a separate phone repository
 * rather than the main one, and returns it as a plain string.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.repository.CallCenterPhoneRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetCallCenterUseCase(
    private val callCenterPhoneRepository: CallCenterPhoneRepository,
) : EmaUseCase<PoliceModel.Company, String>() {

    override suspend fun useCaseFunction(
        input: PoliceModel.Company,
    ): String = callCenterPhoneRepository.getNumber(input)
}
