/*
 * Connects RenewalDialog to EmaBaseDialogProvider, and each generateDialog call builds a new
 * RenewalDialog instance.
 */
package com.galvadex.lineadirecta.dialog.renewal

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class RenewalDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = RenewalDialog()
}
