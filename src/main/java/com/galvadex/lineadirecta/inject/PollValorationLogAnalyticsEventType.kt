/*
 * Captures LogAnalyticsEventUseCase in its supertype for the poll view model's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

internal class PollValorationLogAnalyticsEventType : TypeReference<LogAnalyticsEventUseCase>()
