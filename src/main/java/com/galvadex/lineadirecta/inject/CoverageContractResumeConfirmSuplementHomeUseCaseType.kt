/*
 * Captures the ConfirmSuplementHomeUseCase type at runtime for the coverage contract resume
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import org.kodein.di.TypeReference

internal class CoverageContractResumeConfirmSuplementHomeUseCaseType : TypeReference<ConfirmSuplementHomeUseCase>()
