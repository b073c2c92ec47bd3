/*
 * Captures GetMarkIgPollUseCase as a runtime generic type for Kodein type-based resolution.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderGetMarkIgPollUseCaseRef : TypeReference<GetMarkIgPollUseCase>()
