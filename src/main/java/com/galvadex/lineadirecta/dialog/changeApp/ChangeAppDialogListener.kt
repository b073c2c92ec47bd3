/*
 * Callbacks ChangeAppDialog invokes when its button or cross icon is tapped.
 */
package com.galvadex.lineadirecta.dialog.changeApp

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface ChangeAppDialogListener  : EmaDialogListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
