/*
 * Type token that lets Kodein resolve the GetTowStateUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetTowStateUseCaseType : TypeReference<GetTowStateUseCase>()
