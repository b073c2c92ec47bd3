/*
 * Supplies a new SimpleDialog each time the base provider calls generateDialog, using the fragment
 * manager passed to the base class.
 */
package com.galvadex.lineadirecta.dialog.simple

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class SimpleDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> {
        return SimpleDialog()
    }
}
