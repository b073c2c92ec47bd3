package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

/**
 * The subclass keeps LogAnalyticsEventUseCase at runtime, so every binding resolves it.
 */
class LogAnalyticsEventUseCaseTypeReference : TypeReference<LogAnalyticsEventUseCase>()
