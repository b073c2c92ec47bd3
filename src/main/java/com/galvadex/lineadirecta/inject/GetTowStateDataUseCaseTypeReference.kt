/*
 * Captures the GetTowStateDataUseCase type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import org.kodein.di.TypeReference

class GetTowStateDataUseCaseTypeReference: TypeReference<GetTowStateDataUseCase>()
