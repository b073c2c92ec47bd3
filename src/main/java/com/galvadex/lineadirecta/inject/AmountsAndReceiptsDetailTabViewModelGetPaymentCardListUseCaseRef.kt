/*
 * Type token for GetPaymentCardListUseCase, which shares its binding with the advantage factory's
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import org.kodein.di.TypeReference

class AmountsAndReceiptsDetailTabViewModelGetPaymentCardListUseCaseRef : TypeReference<GetPaymentCardListUseCase>()
