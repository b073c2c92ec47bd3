/*
 * Captures SavePreferencesUseCase in its supertype for the poll view model's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

internal class PollValorationSavePreferencesType : TypeReference<SavePreferencesUseCase>()
