/*
 * Captures GetAskForPollUseCase as a runtime generic type for Kodein type-based resolution.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAskForPollUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderGetAskForPollUseCaseRef : TypeReference<GetAskForPollUseCase>()
