package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetMapLocationFromLatLongUseCase readable at run time for lookup by type.
 */
internal class GetMapLocationFromLatLongUseCaseTypeReference : TypeReference<GetMapLocationFromLatLongUseCase>()
