/*
 * Reducer that records which pager tab is shown by storing its position in the state.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

class UpdateSelectedTabState(private val position: Int) : (RenewalPaymentMethodState) -> RenewalPaymentMethodState {
    override fun invoke(state: RenewalPaymentMethodState): RenewalPaymentMethodState {
        return state.copy(pagerCurrentPosition = position)
    }
}
