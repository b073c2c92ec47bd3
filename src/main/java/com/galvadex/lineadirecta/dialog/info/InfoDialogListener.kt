/*
 * Callback that InfoDialog invokes when its cross or button is tapped.
 */
package com.galvadex.lineadirecta.dialog.info

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface InfoDialogListener : EmaDialogListener {
    fun onCancelClicked()
}
