/*
 * Captures LogAnalyticsEventUseCase in its supertype for the contact-data view model's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

internal class OtherContactDataLogAnalyticsEventType : TypeReference<LogAnalyticsEventUseCase>()
