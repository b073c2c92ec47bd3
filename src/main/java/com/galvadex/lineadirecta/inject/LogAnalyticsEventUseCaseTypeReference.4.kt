package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [LogAnalyticsEventUseCase]
 */
class LogAnalyticsEventUseCaseTypeReference : TypeReference<LogAnalyticsEventUseCase>()
