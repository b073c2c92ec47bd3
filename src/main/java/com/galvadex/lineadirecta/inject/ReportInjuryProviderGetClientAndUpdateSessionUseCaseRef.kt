/*
 * Captures GetClientAndUpdateSessionUseCase as a runtime generic type, so ReportInjuryProvider can
 * resolve it by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderGetClientAndUpdateSessionUseCaseRef : TypeReference<GetClientAndUpdateSessionUseCase>()
