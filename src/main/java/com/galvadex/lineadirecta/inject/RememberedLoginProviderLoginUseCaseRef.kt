package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import org.kodein.di.TypeReference

/**
 * Keeps LoginUseCase readable at run time for lookup by type.
 */
internal class RememberedLoginProviderLoginUseCaseRef : TypeReference<LoginUseCase>()
