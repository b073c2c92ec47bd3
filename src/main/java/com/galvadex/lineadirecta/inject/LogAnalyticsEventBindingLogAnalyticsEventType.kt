/*
 * Subclassing keeps LogAnalyticsEventUseCase visible at runtime, so a type token can name it for
 * container lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

internal class LogAnalyticsEventBindingLogAnalyticsEventType : TypeReference<LogAnalyticsEventUseCase>()
