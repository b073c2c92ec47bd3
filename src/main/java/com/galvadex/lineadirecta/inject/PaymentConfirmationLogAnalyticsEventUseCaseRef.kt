/*
 * Carries the LogAnalyticsEventUseCase type for the payment confirmation factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class PaymentConfirmationLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
