/*
 * Captures GetInsuranceManagementHomeUseCase as a Kodein type reference so its binding can be
 * resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import org.kodein.di.TypeReference

class ManagementHomeGetInsuranceManagementHomeUseCaseType : TypeReference<GetInsuranceManagementHomeUseCase>()
