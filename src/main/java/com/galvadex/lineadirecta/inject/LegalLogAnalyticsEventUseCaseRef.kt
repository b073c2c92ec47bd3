/*
 * Names LogAnalyticsEventUseCase as a TypeReference, which LegalViewModelFactory resolves through
 * TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class LegalLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>() {

}
