/*
 * Captures LogAnalyticsEventUseCase as a runtime type for the renewal payment-method lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class RenewalPaymentMethodViewModelLogAnalyticsEventUseCaseTypeRef :
        TypeReference<LogAnalyticsEventUseCase>()
