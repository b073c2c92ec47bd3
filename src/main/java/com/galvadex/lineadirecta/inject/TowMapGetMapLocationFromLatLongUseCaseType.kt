/*
 * Type token that lets Kodein resolve the GetMapLocationFromLatLongUseCase binding by full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import org.kodein.di.TypeReference

internal class TowMapGetMapLocationFromLatLongUseCaseType : TypeReference<GetMapLocationFromLatLongUseCase>()
