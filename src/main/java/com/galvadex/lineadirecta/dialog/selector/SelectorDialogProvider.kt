/*
 * Connects SelectorDialog to the framework's dialog provider, which works through the given
 * FragmentManager.
 */
package com.galvadex.lineadirecta.dialog.selector

import androidx.fragment.app.FragmentManager

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class SelectorDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider (fragmentManager){

    /**
     * Builds a new SelectorDialog on every call and never reuses one.
     */
    override fun generateDialog(): EmaBaseDialog<*> {
        return SelectorDialog()
    }

}
