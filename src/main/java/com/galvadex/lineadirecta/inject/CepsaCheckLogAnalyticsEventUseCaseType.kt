/*
 * Names the LogAnalyticsEventUseCase type for the Kodein lookup made by
 * CepsaCheckViewModelBinding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

internal class CepsaCheckLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
