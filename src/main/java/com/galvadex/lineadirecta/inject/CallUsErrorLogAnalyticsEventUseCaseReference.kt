/*
 * Gives CallUsErrorViewModelFactory a concrete type key for looking up LogAnalyticsEventUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class CallUsErrorLogAnalyticsEventUseCaseReference : TypeReference<LogAnalyticsEventUseCase>()
