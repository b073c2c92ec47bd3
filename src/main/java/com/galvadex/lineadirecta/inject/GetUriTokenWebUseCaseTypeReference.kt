/*
 * Captures GetUriTokenWebUseCase as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TypeReference

class GetUriTokenWebUseCaseTypeReference : TypeReference<GetUriTokenWebUseCase>()
