/*
 * Type token for GetAcceptRenewalUseCase; it resolves the same binding as the advantage token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import org.kodein.di.TypeReference

class AmountsAndReceiptsDetailTabViewModelGetAcceptRenewalUseCaseRef : TypeReference<GetAcceptRenewalUseCase>()
