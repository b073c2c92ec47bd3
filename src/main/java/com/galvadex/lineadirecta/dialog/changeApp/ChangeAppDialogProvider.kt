/*
 * Supplies a new ChangeAppDialog on each generateDialog call; the FragmentManager is passed
 * straight to the base provider.
 */
package com.galvadex.lineadirecta.dialog.changeApp

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class ChangeAppDialogProvider(fragmentManager: FragmentManager) :
    EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = ChangeAppDialog()
}
