/*
 * Provider whose generateDialog returns a new InfoDialog; showing is left entirely to
 * EmaBaseDialogProvider.
 */
package com.galvadex.lineadirecta.dialog.info

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class InfoDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<out EmaDialogData> = InfoDialog()
}
