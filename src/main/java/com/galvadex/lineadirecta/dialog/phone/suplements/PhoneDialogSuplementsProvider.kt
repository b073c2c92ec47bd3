/*
 * Supplies the base dialog provider with a new PhoneDialogSuplements each time it asks for a
 * dialog to show.
 */
package com.galvadex.lineadirecta.dialog.phone.suplements

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class PhoneDialogSuplementsProvider (fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = PhoneDialogSuplements()
}
