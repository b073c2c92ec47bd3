/*
 * Type token that lets Kodein resolve the GetTowStateDataUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetTowStateDataUseCaseType : TypeReference<GetTowStateDataUseCase>()
