/*
 * Captures the ConfirmSuplementMotorUseCase type at runtime for the coverage contract resume
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import org.kodein.di.TypeReference

internal class CoverageContractResumeConfirmSuplementMotorUseCaseType : TypeReference<ConfirmSuplementMotorUseCase>()
