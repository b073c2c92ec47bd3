/*
 * Type token that lets Kodein resolve the LogAnalyticsEventUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

internal class TowMapLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
