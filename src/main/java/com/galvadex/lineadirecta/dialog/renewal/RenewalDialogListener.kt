/*
 * Receives confirm and cancel taps from RenewalDialog.
 */
package com.galvadex.lineadirecta.dialog.renewal

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface RenewalDialogListener : EmaDialogListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
