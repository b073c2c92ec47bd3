package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GenerateReceiptUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GenerateReceiptUseCase]
 */
class GenerateReceiptUseCaseTypeReference : TypeReference<GenerateReceiptUseCase>()
