/*
 * Declares the events a payment-method screen reacts to: edit and change taps, periodicity edits,
 * receipt downloads, info taps, and the shown notifications for paid receipts and periodicity
 * savings.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel

interface RenewalPaymentMethodDetailListener {
    fun onEditPaymentMethodClicked()
    fun onChangePaymentMethodClicked()
    fun onEditPeriodicityMethodClicked()
    fun onDownloadReceiptsClicked(lastReceiptId: ResponseListReceiptsModel)
    fun onInfoClicked()
    fun onReceiptPaidShowed()
    fun onPeriodicitySaveShowed()
}
