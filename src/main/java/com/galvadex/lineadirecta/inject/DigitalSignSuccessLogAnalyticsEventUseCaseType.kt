/*
 * Captures LogAnalyticsEventUseCase as a generic TypeReference for the digital sign success
 * binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class DigitalSignSuccessLogAnalyticsEventUseCaseType :
    TypeReference<LogAnalyticsEventUseCase>()
