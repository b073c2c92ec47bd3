package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

/**
 * Named type token, used by the police vehicle selector binding.
 */
class LogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
