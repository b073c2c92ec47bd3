/*
 * Module-internal Kodein type reference carrying LogAnalyticsEventUseCase for binding or retrieval
 * calls.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

internal class LogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
