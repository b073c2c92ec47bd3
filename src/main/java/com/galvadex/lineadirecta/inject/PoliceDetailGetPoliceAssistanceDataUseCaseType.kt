package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetPoliceAssistanceDataUseCase readable at run time for lookup by type.
 */
internal class PoliceDetailGetPoliceAssistanceDataUseCaseType : TypeReference<GetPoliceAssistanceDataUseCase>()
