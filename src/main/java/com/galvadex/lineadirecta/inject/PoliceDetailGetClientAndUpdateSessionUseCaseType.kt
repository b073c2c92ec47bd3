package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetClientAndUpdateSessionUseCase readable at run time for lookup by type.
 */
internal class PoliceDetailGetClientAndUpdateSessionUseCaseType : TypeReference<GetClientAndUpdateSessionUseCase>()
