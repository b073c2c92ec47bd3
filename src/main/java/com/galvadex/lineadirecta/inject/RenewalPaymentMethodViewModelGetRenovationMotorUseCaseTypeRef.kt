/*
 * Captures GetRenovationMotorUseCase as a runtime type for the renewal payment-method lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetRenovationMotorUseCase
import org.kodein.di.TypeReference

class RenewalPaymentMethodViewModelGetRenovationMotorUseCaseTypeRef :
        TypeReference<GetRenovationMotorUseCase>()
