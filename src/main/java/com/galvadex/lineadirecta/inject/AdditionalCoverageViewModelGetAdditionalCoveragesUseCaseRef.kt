/*
 * Type token for GetAdditionalCoveragesUseCase; subclassing keeps the generic argument readable at
 * runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import org.kodein.di.TypeReference

class AdditionalCoverageViewModelGetAdditionalCoveragesUseCaseRef : TypeReference<GetAdditionalCoveragesUseCase>()
