/*
 * Reusable type reference through which the container resolves GetInsuranceManagementHomeUseCase
 * by its type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase

import org.kodein.di.TypeReference

public class GetInsuranceManagementHomeUseCaseRef : TypeReference<GetInsuranceManagementHomeUseCase>()
