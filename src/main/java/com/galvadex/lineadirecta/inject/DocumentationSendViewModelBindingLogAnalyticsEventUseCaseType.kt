/*
 * Keeps LogAnalyticsEventUseCase readable at runtime for the documentation send binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

internal class DocumentationSendViewModelBindingLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
