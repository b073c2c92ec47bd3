/*
 * Type token for LogAnalyticsEventUseCase, the last argument of the advantage view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class AdvantageViewModelLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
