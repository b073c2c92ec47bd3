/*
 * Captures the RequestTowUseCase type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RequestTowUseCase
import org.kodein.di.TypeReference

class RequestTowUseCaseTypeReference: TypeReference<RequestTowUseCase>()
