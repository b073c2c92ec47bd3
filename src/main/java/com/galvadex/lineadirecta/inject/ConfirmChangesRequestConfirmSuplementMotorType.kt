package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import org.kodein.di.TypeReference

/**
 * Keeps ConfirmSuplementMotorUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestConfirmSuplementMotorType : TypeReference<ConfirmSuplementMotorUseCase>()
