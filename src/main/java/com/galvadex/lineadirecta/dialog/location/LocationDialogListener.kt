/*
 * Callbacks from LocationDialog: one for the cross icon, and one for Send with the kilometer text
 * and checkbox state.
 */
package com.galvadex.lineadirecta.dialog.location

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface LocationDialogListener: EmaDialogListener {

    fun onCancelClicked()
    fun onConfirmKmClicked(number: String, checkBoxMarked : Boolean)
}
