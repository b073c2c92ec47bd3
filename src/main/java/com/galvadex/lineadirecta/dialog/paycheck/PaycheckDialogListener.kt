/*
 * Callbacks for taps on the accept button and the cross. Back presses do nothing by default.
 */
package com.galvadex.lineadirecta.dialog.paycheck

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface PaycheckDialogListener : EmaDialogListener {
    fun onAcceptClicked()
    fun onCancelClicked()
    override fun onBackPressed() {}
}
