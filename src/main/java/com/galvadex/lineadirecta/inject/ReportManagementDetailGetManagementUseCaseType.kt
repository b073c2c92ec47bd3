/*
 * Keeps GetManagementUseCase as a runtime type for ReportManagementDetailViewModelBinding's Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetManagementUseCase

import org.kodein.di.TypeReference

class ReportManagementDetailGetManagementUseCaseType : TypeReference<GetManagementUseCase>()
