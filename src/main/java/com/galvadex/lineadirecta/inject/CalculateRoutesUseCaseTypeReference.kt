/*
 * Captures CalculateRoutesUseCase as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CalculateRoutesUseCase
import org.kodein.di.TypeReference

class CalculateRoutesUseCaseTypeReference : TypeReference<CalculateRoutesUseCase>()
