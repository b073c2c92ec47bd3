package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import org.kodein.di.TypeReference

/**
 * Keeps StopLocationUpdatesUseCase readable at run time for lookup by type.
 */
internal class StopLocationUpdatesUseCaseTypeReference : TypeReference<StopLocationUpdatesUseCase>()
