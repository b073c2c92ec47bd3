/*
 * Callbacks that PhoneDialog attaches to its number label, accept button and close icon.
 */
package com.galvadex.lineadirecta.dialog.phone

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface PhoneDialogListener : EmaDialogListener {
    fun onInfoClicked(info: String)

    fun onAcceptClicked()

    fun onCancelClicked()
}
