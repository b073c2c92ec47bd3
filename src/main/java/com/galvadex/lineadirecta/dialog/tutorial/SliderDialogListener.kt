/*
 * Declares slider dialog callbacks for cancelling and for a newly selected page position.
 */
package com.galvadex.lineadirecta.dialog.tutorial

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface SliderDialogListener : EmaDialogListener {
    fun onCancelClicked()
    fun onPageSelected(position: Int)
}
