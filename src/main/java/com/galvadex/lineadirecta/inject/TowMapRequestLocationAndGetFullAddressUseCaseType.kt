/*
 * Type token that lets Kodein resolve the RequestLocationAndGetFullAddressUseCase binding by its
 * full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import org.kodein.di.TypeReference

internal class TowMapRequestLocationAndGetFullAddressUseCaseType : TypeReference<RequestLocationAndGetFullAddressUseCase>()
