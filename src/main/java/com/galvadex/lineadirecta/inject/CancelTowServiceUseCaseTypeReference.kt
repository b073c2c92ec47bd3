/*
 * Captures CancelTowServiceUseCase as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import org.kodein.di.TypeReference

class CancelTowServiceUseCaseTypeReference : TypeReference<CancelTowServiceUseCase>()
