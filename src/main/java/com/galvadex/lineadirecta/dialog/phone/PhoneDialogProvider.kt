/*
 * Gives the base provider a new PhoneDialog on each generateDialog call, working with the
 * FragmentManager passed to the constructor.
 */
package com.galvadex.lineadirecta.dialog.phone

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class PhoneDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> = PhoneDialog()
}
