/*
 * Callbacks the Cepsa info dialog invokes from its accept button and close icon.
 */
package com.galvadex.lineadirecta.dialog.cepsa

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface CepsaDialogListener : EmaDialogListener {
    fun onAcceptClicked()
    fun onCancelClicked()
}
