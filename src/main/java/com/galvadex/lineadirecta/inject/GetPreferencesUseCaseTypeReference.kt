/*
 * Gives TT a GetPreferencesUseCase type it can read at runtime, since generic types are otherwise
 * erased.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

internal class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
