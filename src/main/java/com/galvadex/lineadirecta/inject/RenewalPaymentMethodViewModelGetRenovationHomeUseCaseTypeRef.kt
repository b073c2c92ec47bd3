/*
 * Captures GetRenovationHomeUseCase as a runtime type for the renewal payment-method lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetRenovationHomeUseCase
import org.kodein.di.TypeReference

class RenewalPaymentMethodViewModelGetRenovationHomeUseCaseTypeRef :
        TypeReference<GetRenovationHomeUseCase>()
