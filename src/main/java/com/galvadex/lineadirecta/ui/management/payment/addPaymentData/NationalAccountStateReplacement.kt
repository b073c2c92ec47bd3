/*
 * Returns the state it was built with, ignoring and discarding whatever state is current when
 * applied.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

internal class NationalAccountStateReplacement(private val newState: EditPaymentDataState) : (EditPaymentDataState)->EditPaymentDataState {

    override fun invoke(state: EditPaymentDataState): EditPaymentDataState {
        return newState
    }
}
