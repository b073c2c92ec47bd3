/*
 * Callbacks for the dialog's confirm button, more-info text and close cross; confirm receives the
 * dialog data's download item.
 */
package com.galvadex.lineadirecta.dialog.legalAdvice

import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel

import es.babel.easymvvm.core.dialog.EmaDialogListener

interface LegalAdviceDialogListener : EmaDialogListener {
    fun onConfirmClicked(item: DocumentationDownloadModel?)
    fun onMoreInfoClicked()
    fun onCancelClicked()
}
