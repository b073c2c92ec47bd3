/*
 * Keeps LogAnalyticsEventUseCase as a runtime generic type so Kodein can resolve it by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class DamagesOtherProviderLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
