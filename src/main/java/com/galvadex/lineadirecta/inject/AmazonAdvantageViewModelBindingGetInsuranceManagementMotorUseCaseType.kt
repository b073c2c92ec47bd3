/*
 * A named TypeReference subclass keeps GetInsuranceManagementMotorUseCase past erasure, so TT can
 * key the Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase

import org.kodein.di.TypeReference

internal class AmazonAdvantageViewModelBindingGetInsuranceManagementMotorUseCaseType : TypeReference<GetInsuranceManagementMotorUseCase>()
