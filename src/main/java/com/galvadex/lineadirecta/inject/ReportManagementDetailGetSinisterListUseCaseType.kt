/*
 * Keeps GetSinisterListUseCase as a runtime type for ReportManagementDetailViewModelBinding's
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase

import org.kodein.di.TypeReference

class ReportManagementDetailGetSinisterListUseCaseType : TypeReference<GetSinisterListUseCase>()
