/*
 * Keeps LogAnalyticsEventUseCase as a runtime type for PasswordForgottenViewModelBinding's Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class PasswordForgottenLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
