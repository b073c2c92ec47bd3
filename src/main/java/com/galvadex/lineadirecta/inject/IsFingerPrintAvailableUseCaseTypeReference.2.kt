package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [IsFingerPrintAvailableUseCase]
 */
class IsFingerPrintAvailableUseCaseTypeReference : TypeReference<IsFingerPrintAvailableUseCase>()
