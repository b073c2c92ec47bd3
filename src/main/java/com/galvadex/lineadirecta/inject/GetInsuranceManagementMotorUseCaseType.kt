/*
 * Type reference that carries GetInsuranceManagementMotorUseCase as its generic argument, so
 * Kodein keeps the exact type at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase

import org.kodein.di.TypeReference

class GetInsuranceManagementMotorUseCaseType : TypeReference<GetInsuranceManagementMotorUseCase>()
