/*
 * Names GetClientDataMyPersonalDataUseCase as a TypeReference, which
 * PaymentMethodsViewModelFactory resolves through TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

class PaymentMethodsGetClientDataMyPersonalDataUseCaseRef : TypeReference<GetClientDataMyPersonalDataUseCase>() {

}
