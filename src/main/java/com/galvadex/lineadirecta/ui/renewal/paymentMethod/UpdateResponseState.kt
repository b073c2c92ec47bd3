/*
 * Reducer that puts a fetched renewal response into the state, as UpdateRenewalAction does once
 * getInfoRenewalUseCase returns; every other field is copied unchanged.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

class UpdateResponseState(private val response: ResponseRenewalModel) : (RenewalPaymentMethodState) -> RenewalPaymentMethodState {
    override fun invoke(state: RenewalPaymentMethodState): RenewalPaymentMethodState {
        return state.copy(responseRenewalModel = response)
    }
}
