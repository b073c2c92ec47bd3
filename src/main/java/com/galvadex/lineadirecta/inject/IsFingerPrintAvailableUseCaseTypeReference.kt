/*
 * Subclass whose supertype argument lets TT recover IsFingerPrintAvailableUseCase at runtime for
 * resolution.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import org.kodein.di.TypeReference

internal class IsFingerPrintAvailableUseCaseTypeReference : TypeReference<IsFingerPrintAvailableUseCase>()
