/*
 * Callbacks for the dialog's confirm button and for its cancel button or cross.
 */
package com.galvadex.lineadirecta.dialog.simple.vertical

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface SimpleVerticalDialogListener : EmaDialogListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
