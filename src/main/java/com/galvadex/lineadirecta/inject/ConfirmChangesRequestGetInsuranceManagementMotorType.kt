package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetInsuranceManagementMotorUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestGetInsuranceManagementMotorType : TypeReference<GetInsuranceManagementMotorUseCase>()
