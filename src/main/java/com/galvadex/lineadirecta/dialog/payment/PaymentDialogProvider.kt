/*
 * Creates a new PaymentDialog on every generateDialog call; the FragmentManager only goes through
 * to the EmaBaseDialogProvider constructor.
 */
package com.galvadex.lineadirecta.dialog.payment

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class PaymentDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> {
        return PaymentDialog()
    }
}
