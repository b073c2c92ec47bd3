/*
 * Captures GetIpUseCase as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import org.kodein.di.TypeReference

class GetIpUseCaseTypeReference : TypeReference<GetIpUseCase>()
