/*
 * Subclasses TypeReference so Kodein can read LogAnalyticsEventUseCase as the resolved type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class PayWithCardViewModelFactoryLogAnalyticsEventUseCase : TypeReference<LogAnalyticsEventUseCase>()
