/*
 * Captures GetInsuranceManagementHomeUseCase as a runtime type so that TT can key its Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase

import org.kodein.di.TypeReference

internal class IncludeDocumentationToSendViewModelBindingGetInsuranceManagementHomeUseCaseType :
    TypeReference<GetInsuranceManagementHomeUseCase>()
