/*
 * Type token for LogAnalyticsEventUseCase, the refund view model's first argument.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class RefundViewModelLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
