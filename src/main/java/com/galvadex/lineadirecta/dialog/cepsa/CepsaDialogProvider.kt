/*
 * Hands the base provider a new CepsaInfoDialog on every generateDialog call; the FragmentManager
 * is passed straight to the base provider.
 */
package com.galvadex.lineadirecta.dialog.cepsa

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class CepsaDialogProvider(fragmentManager: FragmentManager) :
    EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = CepsaInfoDialog()
}
