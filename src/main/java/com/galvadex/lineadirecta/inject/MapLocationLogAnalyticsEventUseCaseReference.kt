/*
 * Type token for LogAnalyticsEventUseCase, captured through the generic superclass for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class MapLocationLogAnalyticsEventUseCaseReference : TypeReference<LogAnalyticsEventUseCase>()
