/*
 * Captures GetInsuranceManagementMotorUseCase, the same type Binding60's reference captures, for
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import org.kodein.di.TypeReference

class RenewalDashboardGetInsuranceManagementMotorUseCaseTypeReference : TypeReference<GetInsuranceManagementMotorUseCase>()
