/*
 * Names the same type as CallUsErrorLogAnalyticsEventUseCaseReference, so both reach one binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class HomeLogAnalyticsEventUseCaseReference : TypeReference<LogAnalyticsEventUseCase>()
