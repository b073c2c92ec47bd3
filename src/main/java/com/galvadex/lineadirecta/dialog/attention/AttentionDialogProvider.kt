/*
 * Plugs the attention dialog into the library's dialog provider, which works over the given
 * FragmentManager; generateDialog returns a new AttentionDialog on every call.
 */
package com.galvadex.lineadirecta.dialog.attention

import androidx.fragment.app.FragmentManager

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class AttentionDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = AttentionDialog()
}
