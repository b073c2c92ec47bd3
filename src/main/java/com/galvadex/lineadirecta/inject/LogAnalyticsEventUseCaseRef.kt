package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

/**
 * A subclass captures the generic type so it stays readable at runtime for resolution.
 *
 * Named type token, used by the police vehicle selector binding.
 */
class LogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
