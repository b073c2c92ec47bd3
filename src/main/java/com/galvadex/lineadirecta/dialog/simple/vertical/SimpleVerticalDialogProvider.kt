/*
 * Passes the FragmentManager to the base provider, and generateDialog returns a new
 * SimpleVerticalDialog on each call.
 */
package com.galvadex.lineadirecta.dialog.simple.vertical

import androidx.fragment.app.FragmentManager

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class SimpleVerticalDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> {
        return SimpleVerticalDialog()
    }
}
