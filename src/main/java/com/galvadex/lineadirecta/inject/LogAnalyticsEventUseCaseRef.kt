package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

/**
 * A subclass captures the generic type so it stays readable at runtime for resolution.
 */
class LogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
