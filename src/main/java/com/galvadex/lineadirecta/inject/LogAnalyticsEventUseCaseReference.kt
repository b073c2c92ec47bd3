/*
 * Captures LogAnalyticsEventUseCase as a type token for Kodein bindings and lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

internal class LogAnalyticsEventUseCaseReference : TypeReference<LogAnalyticsEventUseCase>()
