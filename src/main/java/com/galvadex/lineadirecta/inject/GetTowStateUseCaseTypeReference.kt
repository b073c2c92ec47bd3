/*
 * Captures the GetTowStateUseCase type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import org.kodein.di.TypeReference

class GetTowStateUseCaseTypeReference: TypeReference<GetTowStateUseCase>()
