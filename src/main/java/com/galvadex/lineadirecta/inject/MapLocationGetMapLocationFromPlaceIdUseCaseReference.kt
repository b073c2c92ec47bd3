/*
 * Type token for GetMapLocationFromPlaceIdUseCase, letting Kodein resolve that use case by its
 * exact type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import org.kodein.di.TypeReference

class MapLocationGetMapLocationFromPlaceIdUseCaseReference : TypeReference<GetMapLocationFromPlaceIdUseCase>()
