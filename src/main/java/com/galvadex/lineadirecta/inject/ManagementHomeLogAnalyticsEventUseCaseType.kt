/*
 * Captures LogAnalyticsEventUseCase as a Kodein type reference so its binding can be resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class ManagementHomeLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
