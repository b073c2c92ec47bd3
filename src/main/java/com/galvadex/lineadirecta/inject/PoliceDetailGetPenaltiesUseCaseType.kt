/*
 * Type token that lets Kodein resolve the GetPenaltiesUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetPenaltiesUseCaseType : TypeReference<GetPenaltiesUseCase>()
