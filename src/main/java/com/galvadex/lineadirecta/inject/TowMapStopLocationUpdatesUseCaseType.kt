/*
 * Type token that lets Kodein resolve the StopLocationUpdatesUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import org.kodein.di.TypeReference

internal class TowMapStopLocationUpdatesUseCaseType : TypeReference<StopLocationUpdatesUseCase>()
