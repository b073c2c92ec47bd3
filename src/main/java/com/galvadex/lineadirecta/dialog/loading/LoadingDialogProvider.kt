/*
 * Connects LoadingDialog to the base provider, which is built on the given FragmentManager; every
 * generateDialog call returns a new LoadingDialog.
 */
package com.galvadex.lineadirecta.dialog.loading

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class LoadingDialogProvider(fragmentManager: FragmentManager) :
    EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> {
        return LoadingDialog()
    }
}
