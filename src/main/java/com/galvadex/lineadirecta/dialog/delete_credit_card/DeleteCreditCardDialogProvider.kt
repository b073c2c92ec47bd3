/*
 * Supplies a new DeleteCreditCardDialog each time the base provider, built on the given
 * FragmentManager, calls generateDialog.
 */
package com.galvadex.lineadirecta.dialog.delete_credit_card

import androidx.fragment.app.FragmentManager

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class DeleteCreditCardDialogProvider(fragmentManager: FragmentManager) :
    EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> {
        return DeleteCreditCardDialog()
    }
}
