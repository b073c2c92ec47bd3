package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

/**
 * Subclassing preserves LogAnalyticsEventUseCase as a runtime-visible type argument for lookup.
 */
internal class LogAnalyticsEventUseCaseTypeReference : TypeReference<LogAnalyticsEventUseCase>()
