/*
 * Callback for the accept dialog's confirm action.
 */
package com.galvadex.lineadirecta.dialog.accept

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface AcceptDialogListener : EmaDialogListener {
    fun onConfirmClicked()
}
