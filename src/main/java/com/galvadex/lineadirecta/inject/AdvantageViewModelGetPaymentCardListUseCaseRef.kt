/*
 * Type token for GetPaymentCardListUseCase; lookup goes by type, not by this class.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import org.kodein.di.TypeReference

class AdvantageViewModelGetPaymentCardListUseCaseRef : TypeReference<GetPaymentCardListUseCase>()
