/*
 * Dialog callback contract that adds a confirm-click hook to EmaDialogListener.
 */
package com.galvadex.lineadirecta.dialog.documentation

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface AcceptDocumentationDialogListener : EmaDialogListener {
    fun onConfirmClicked()
}
