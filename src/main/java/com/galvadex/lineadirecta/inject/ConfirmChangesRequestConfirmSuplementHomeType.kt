package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import org.kodein.di.TypeReference

/**
 * Keeps ConfirmSuplementHomeUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestConfirmSuplementHomeType : TypeReference<ConfirmSuplementHomeUseCase>()
