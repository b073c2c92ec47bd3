/*
 * Type reference that carries GetInsuranceManagementHomeUseCase as its generic argument, so Kodein
 * keeps the exact type at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase

import org.kodein.di.TypeReference

class GetInsuranceManagementHomeUseCaseType : TypeReference<GetInsuranceManagementHomeUseCase>()
