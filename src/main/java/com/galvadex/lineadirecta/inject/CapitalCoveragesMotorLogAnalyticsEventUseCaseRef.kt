package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

/**
 * Keeps LogAnalyticsEventUseCase readable at run time for lookup by type.
 */
internal class CapitalCoveragesMotorLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
