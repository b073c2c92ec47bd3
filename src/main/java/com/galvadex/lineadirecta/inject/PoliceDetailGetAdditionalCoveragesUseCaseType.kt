/*
 * Type token that lets Kodein resolve the GetAdditionalCoveragesUseCase binding by its full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetAdditionalCoveragesUseCaseType : TypeReference<GetAdditionalCoveragesUseCase>()
