/*
 * Callbacks a screen implements to react to the dialog's accept and cancel buttons.
 */
package com.galvadex.lineadirecta.dialog.selector

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface SelectorDialogListener : EmaDialogListener {
    fun onAcceptClicked()
    fun onCancelClicked()
}
