package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetPreferencesUseCase readable at run time for lookup by type.
 */
internal class RememberedLoginProviderGetPreferencesUseCaseRef : TypeReference<GetPreferencesUseCase>()
