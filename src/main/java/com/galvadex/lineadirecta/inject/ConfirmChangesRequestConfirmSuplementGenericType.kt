package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase
import org.kodein.di.TypeReference

/**
 * Keeps ConfirmSuplementGenericUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestConfirmSuplementGenericType : TypeReference<ConfirmSuplementGenericUseCase>()
