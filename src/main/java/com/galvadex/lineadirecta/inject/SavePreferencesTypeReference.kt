package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Keeps the SavePreferencesUseCase type available at runtime for container lookups.
 */
class SavePreferencesTypeReference : TypeReference<SavePreferencesUseCase>()
