/*
 * Captures GetPaymentCardListUseCase in the generic supertype so Kodein's TT can read it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import org.kodein.di.TypeReference

class RenewalDashboardGetPaymentCardListUseCaseTypeReference : TypeReference<GetPaymentCardListUseCase>()
