/*
 * Captures the UpdateHomeUseCase type for the coverage contract resume Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import org.kodein.di.TypeReference

internal class CoverageContractResumeUpdateHomeUseCaseType : TypeReference<UpdateHomeUseCase>()
