/*
 * Supplies TowHowToChangeDialog to the base provider and shows it at 0.9 of the width with no
 * height proportion, ignoring the caller's data.
 */
package com.galvadex.lineadirecta.dialog.tow

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class TowHowToChangeDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> = TowHowToChangeDialog()

    /**
     * The passed dialogData is replaced by this anonymous object holding only the size
     * proportions.
     */
    override fun show(dialogData: EmaDialogData?) = super.show(object : EmaDialogData {
        override val proportionWidth: Float? = 0.9f
        override val proportionHeight: Float? = null
    })
}
