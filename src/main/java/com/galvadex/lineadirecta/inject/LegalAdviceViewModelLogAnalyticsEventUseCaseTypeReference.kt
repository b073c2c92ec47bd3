/*
 * Type token that lets Kodein find LogAnalyticsEventUseCase by its full generic type at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

@Suppress("ProtectedInFinal", "Unused")
class LegalAdviceViewModelLogAnalyticsEventUseCaseTypeReference : TypeReference<LogAnalyticsEventUseCase>()
