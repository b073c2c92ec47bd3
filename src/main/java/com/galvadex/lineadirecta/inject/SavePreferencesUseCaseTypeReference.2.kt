package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [SavePreferencesUseCase]
 */
class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
