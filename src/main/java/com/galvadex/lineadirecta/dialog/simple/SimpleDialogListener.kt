/*
 * Receives the simple dialog's accept tap, plus its cancel tap from the No button or the cross.
 */
package com.galvadex.lineadirecta.dialog.simple

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface SimpleDialogListener : EmaDialogListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
