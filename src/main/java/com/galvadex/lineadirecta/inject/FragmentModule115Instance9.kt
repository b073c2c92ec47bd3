/*
 * Named TypeReference token that carries GetInsuranceManagementMotorUseCase as a runtime-readable
 * type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance9 : TypeReference<GetInsuranceManagementMotorUseCase>()
