/*
 * Callbacks for the dialog's accept button and cross icon; back presses are ignored by default.
 */
package com.galvadex.lineadirecta.dialog.promotions

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface PromotionsDialogListener: EmaDialogListener {
    fun onCancelClicked()
    fun onAcceptClicked()
    override fun onBackPressed() {}
}
