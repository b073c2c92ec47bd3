/*
 * Captures LogAnalyticsEventUseCase as a generic TypeReference for the verification information
 * binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class VerificationInformationLogAnalyticsEventUseCaseType :
    TypeReference<LogAnalyticsEventUseCase>()
