/*
 * Type token for LogAnalyticsEventUseCase, resolved by the conduct-top confirmation factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class ConductTopConfirmationLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
