/*
 * Captures GetInsuranceManagementMotorUseCase as a runtime type for the coverage contract resume
 * binding's Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import org.kodein.di.TypeReference

internal class CoverageContractResumeGetInsuranceManagementMotorUseCaseType : TypeReference<GetInsuranceManagementMotorUseCase>()
