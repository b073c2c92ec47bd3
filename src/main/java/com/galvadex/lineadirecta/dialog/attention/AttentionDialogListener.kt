/*
 * Callbacks for taps on the attention dialog's cross and info text.
 */
package com.galvadex.lineadirecta.dialog.attention

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface AttentionDialogListener : EmaDialogListener {
    fun onCancelClicked()

    fun onInfoClicked()
}
