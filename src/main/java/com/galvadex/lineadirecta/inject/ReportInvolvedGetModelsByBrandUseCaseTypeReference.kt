/*
 * Records GetModelsByBrandUseCase as a runtime-readable type for Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetModelsByBrandUseCase
import org.kodein.di.TypeReference

class ReportInvolvedGetModelsByBrandUseCaseTypeReference : TypeReference<GetModelsByBrandUseCase>()
