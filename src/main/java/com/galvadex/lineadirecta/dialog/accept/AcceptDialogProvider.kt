/*
 * Plugs the accept dialog into the library's dialog provider, which works over the given
 * FragmentManager; generateDialog returns a new AcceptDialog on every call.
 */
package com.galvadex.lineadirecta.dialog.accept

import androidx.fragment.app.FragmentManager

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class AcceptDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = AcceptDialog()
}
