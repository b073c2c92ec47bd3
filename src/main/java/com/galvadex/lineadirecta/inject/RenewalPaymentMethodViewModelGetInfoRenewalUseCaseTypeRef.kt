/*
 * Captures GetInfoRenewalUseCase as a runtime type for the renewal payment-method lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import org.kodein.di.TypeReference

class RenewalPaymentMethodViewModelGetInfoRenewalUseCaseTypeRef :
        TypeReference<GetInfoRenewalUseCase>()
