/*
 * Captures the LogAnalyticsEventUseCase type for the rejected receipt Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

internal class RejectedReceiptLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
