/*
 * Captures GetShowPollAppUseCase as a runtime generic type for Kodein type-based resolution.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetShowPollAppUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderGetShowPollAppUseCaseRef : TypeReference<GetShowPollAppUseCase>()
