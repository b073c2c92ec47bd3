package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetAdditionalCoveragesUseCase readable at run time for lookup by type.
 */
internal class CapitalCoveragesMotorGetAdditionalCoveragesUseCaseRef : TypeReference<GetAdditionalCoveragesUseCase>()
