/*
 * Names GetPaymentCardListUseCase as a TypeReference for the lookup in
 * PaymentMethodsViewModelFactory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import org.kodein.di.TypeReference

class PaymentMethodsGetPaymentCardListUseCaseRef : TypeReference<GetPaymentCardListUseCase>() {

}
