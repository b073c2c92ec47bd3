/*
 * Captures LogAnalyticsEventUseCase as a runtime generic type, so ReportInjuryProvider can resolve
 * it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
