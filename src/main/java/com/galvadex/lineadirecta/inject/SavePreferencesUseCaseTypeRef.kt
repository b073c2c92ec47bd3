/*
 * Named TypeReference subclass that keeps SavePreferencesUseCase readable at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

class SavePreferencesUseCaseTypeRef : TypeReference<SavePreferencesUseCase>()
