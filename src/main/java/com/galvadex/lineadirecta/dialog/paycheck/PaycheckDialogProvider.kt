/*
 * Gives the base provider, which is built on the given FragmentManager, a new PaycheckDialog each
 * time generateDialog is called.
 */
package com.galvadex.lineadirecta.dialog.paycheck

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class PaycheckDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = PaycheckDialog()
}
