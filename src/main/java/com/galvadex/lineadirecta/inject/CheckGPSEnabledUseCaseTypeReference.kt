/*
 * Captures the CheckGPSEnabledUseCase type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CheckGPSEnabledUseCase
import org.kodein.di.TypeReference

class CheckGPSEnabledUseCaseTypeReference: TypeReference<CheckGPSEnabledUseCase>()
