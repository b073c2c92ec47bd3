/*
 * Captures LogAnalyticsEventUseCase as a type Kodein can read at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class LogAnalyticsEventUseCaseTypeReference : TypeReference<LogAnalyticsEventUseCase>()
