/*
 * Captures GetInsuranceManagementHomeUseCase as a runtime type for the coverage contract resume
 * binding's Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import org.kodein.di.TypeReference

internal class CoverageContractResumeGetInsuranceManagementHomeUseCaseType : TypeReference<GetInsuranceManagementHomeUseCase>()
