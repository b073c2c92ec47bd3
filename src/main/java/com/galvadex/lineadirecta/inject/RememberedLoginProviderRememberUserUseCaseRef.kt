package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RememberUserUseCase
import org.kodein.di.TypeReference

/**
 * Keeps RememberUserUseCase readable at run time for lookup by type.
 */
internal class RememberedLoginProviderRememberUserUseCaseRef : TypeReference<RememberUserUseCase>()
