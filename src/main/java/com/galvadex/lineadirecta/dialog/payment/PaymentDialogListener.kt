/*
 * PaymentDialog calls these from accept, cancel and phone-number taps; onInfoClicked receives the
 * number.
 */
package com.galvadex.lineadirecta.dialog.payment

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface PaymentDialogListener : EmaDialogListener {
    fun onAcceptClicked()
    fun onCancelClicked()
    fun onInfoClicked(info: String)
}
