/*
 * Captures the GetCurrentTowStateUseCase type as a token so Kodein can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCurrentTowStateUseCase
import org.kodein.di.TypeReference

class GetCurrentTowStateUseCaseTypeReference: TypeReference<GetCurrentTowStateUseCase>()
