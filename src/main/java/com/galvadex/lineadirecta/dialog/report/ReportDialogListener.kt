/*
 * Callbacks for the report dialog's accept and later buttons.
 */
package com.galvadex.lineadirecta.dialog.report

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface ReportDialogListener: EmaDialogListener {

    fun onConfirmClicked()
    fun onLaterClicked()
}
