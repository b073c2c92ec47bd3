/*
 * Type token for GetAcceptRenewalUseCase; lookup goes by type, not by this class.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import org.kodein.di.TypeReference

class AdvantageViewModelGetAcceptRenewalUseCaseRef : TypeReference<GetAcceptRenewalUseCase>()
