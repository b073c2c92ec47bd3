/*
 * Declares callbacks for an info tap and a paid-receipt display event.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

interface AmountsAndReceiptListener {
    fun onInfoClicked()
    fun onReceiptPaidShowed()
}
