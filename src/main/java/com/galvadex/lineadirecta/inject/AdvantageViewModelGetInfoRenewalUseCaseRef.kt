/*
 * Type token for GetInfoRenewalUseCase, resolved untagged in the advantage view model's factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import org.kodein.di.TypeReference

class AdvantageViewModelGetInfoRenewalUseCaseRef : TypeReference<GetInfoRenewalUseCase>()
