/*
 * Named TypeReference subclass that keeps GetPreferencesUseCase readable at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

class GetPreferencesUseCaseTypeRef : TypeReference<GetPreferencesUseCase>()
