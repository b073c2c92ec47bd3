package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing TypeReference keeps the generic type available for runtime lookups.
 */
internal class LogAnalyticsEventUseCaseTypeRef : TypeReference<LogAnalyticsEventUseCase>()
