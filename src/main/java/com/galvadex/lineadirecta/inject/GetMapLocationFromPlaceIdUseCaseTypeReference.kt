/*
 * Captures GetMapLocationFromPlaceIdUseCase as a runtime type token for TT lookups in Kodein.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import org.kodein.di.TypeReference

internal class GetMapLocationFromPlaceIdUseCaseTypeReference : TypeReference<GetMapLocationFromPlaceIdUseCase>()
