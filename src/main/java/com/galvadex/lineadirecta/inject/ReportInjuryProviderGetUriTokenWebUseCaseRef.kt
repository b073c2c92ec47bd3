/*
 * Captures GetUriTokenWebUseCase as a runtime generic type for Kodein type-based resolution.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderGetUriTokenWebUseCaseRef : TypeReference<GetUriTokenWebUseCase>()
