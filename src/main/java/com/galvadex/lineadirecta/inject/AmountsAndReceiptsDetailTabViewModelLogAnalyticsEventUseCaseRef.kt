/*
 * Type token for LogAnalyticsEventUseCase, the detail tab view model's first constructor argument.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class AmountsAndReceiptsDetailTabViewModelLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
