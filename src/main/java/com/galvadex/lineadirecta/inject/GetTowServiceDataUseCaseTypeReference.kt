/*
 * Captures GetTowServiceDataUseCase as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import org.kodein.di.TypeReference

class GetTowServiceDataUseCaseTypeReference : TypeReference<GetTowServiceDataUseCase>()
