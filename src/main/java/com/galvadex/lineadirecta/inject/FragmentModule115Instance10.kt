/*
 * Named TypeReference token that carries GetInsuranceManagementHomeUseCase as a runtime-readable
 * type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance10 : TypeReference<GetInsuranceManagementHomeUseCase>()
