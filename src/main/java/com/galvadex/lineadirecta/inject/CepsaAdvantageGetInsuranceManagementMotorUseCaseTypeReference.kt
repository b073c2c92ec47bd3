/*
 * Subclassing TypeReference keeps GetInsuranceManagementMotorUseCase's type at runtime so a
 * binding can look it up.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase

import org.kodein.di.TypeReference

class CepsaAdvantageGetInsuranceManagementMotorUseCaseTypeReference: TypeReference<GetInsuranceManagementMotorUseCase>()
