/*
 * Reusable type reference through which the container resolves GetTechnicalCancellationWayUseCase
 * by its type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTechnicalCancellationWayUseCase

import org.kodein.di.TypeReference

class GetTechnicalCancellationWayUseCaseRef : TypeReference<GetTechnicalCancellationWayUseCase>()
