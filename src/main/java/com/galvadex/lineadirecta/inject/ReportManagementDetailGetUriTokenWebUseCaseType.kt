/*
 * Keeps GetUriTokenWebUseCase as a runtime type for ReportManagementDetailViewModelBinding's
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

class ReportManagementDetailGetUriTokenWebUseCaseType : TypeReference<GetUriTokenWebUseCase>()
