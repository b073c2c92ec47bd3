package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTechnicalCancellationWayUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetTechnicalCancellationWayUseCase readable at run time for lookup by type.
 */
internal class PoliceDetailGetTechnicalCancellationWayUseCaseType : TypeReference<GetTechnicalCancellationWayUseCase>()
