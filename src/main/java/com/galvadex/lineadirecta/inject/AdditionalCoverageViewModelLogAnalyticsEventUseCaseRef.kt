/*
 * Type token for LogAnalyticsEventUseCase, used as the additional-coverage view model's analytics
 * dependency.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class AdditionalCoverageViewModelLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
