/*
 * Keeps LogAnalyticsEventUseCase as a runtime type for ReportManagementDetailViewModelBinding's
 * Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class ReportManagementDetailLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
