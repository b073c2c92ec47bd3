/*
 * Type token for SavePreferencesUseCase, kept in the class's generic supertype for TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

internal class SavePreferencesUseCaseTypeReference : TypeReference<SavePreferencesUseCase>()
