package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetLastSessionUseCase readable at run time for lookup by type.
 */
internal class RememberedLoginProviderGetLastSessionUseCaseRef : TypeReference<GetLastSessionUseCase>()
