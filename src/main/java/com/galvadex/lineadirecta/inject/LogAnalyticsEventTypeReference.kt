package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

/**
 * Reusable type token. The subclass keeps LogAnalyticsEventUseCase readable despite erasure.
 *
 * Shared by several bindings to look up LogAnalyticsEventUseCase by type.
 */
class LogAnalyticsEventTypeReference : TypeReference<LogAnalyticsEventUseCase>()
