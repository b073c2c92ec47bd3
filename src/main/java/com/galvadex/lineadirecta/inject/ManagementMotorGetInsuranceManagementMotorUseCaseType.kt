/*
 * Captures GetInsuranceManagementMotorUseCase as a Kodein type reference so its binding can be
 * resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import org.kodein.di.TypeReference

class ManagementMotorGetInsuranceManagementMotorUseCaseType : TypeReference<GetInsuranceManagementMotorUseCase>()
