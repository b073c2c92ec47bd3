/*
 * Supplies the base dialog provider with report dialogs, and each generateDialog call builds a new
 * ReportDialog instance.
 */
package com.galvadex.lineadirecta.dialog.report

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class ReportDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> {
        return ReportDialog()
    }
}
