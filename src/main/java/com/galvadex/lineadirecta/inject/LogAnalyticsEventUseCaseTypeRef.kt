/*
 * Named TypeReference subclass that keeps LogAnalyticsEventUseCase readable at runtime, giving
 * Kodein a lookup key.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class LogAnalyticsEventUseCaseTypeRef : TypeReference<LogAnalyticsEventUseCase>()
