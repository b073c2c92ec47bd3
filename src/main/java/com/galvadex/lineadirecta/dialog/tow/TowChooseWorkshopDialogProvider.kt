/*
 * Supplies TowChooseWorkshopDialog to the base provider and shows it at 0.9 of the width with no
 * height proportion, whatever data is passed.
 */
package com.galvadex.lineadirecta.dialog.tow

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class TowChooseWorkshopDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> = TowChooseWorkshopDialog()

    /**
     * The dialogData argument is discarded in favour of this fixed sizing object.
     */
    override fun show(dialogData: EmaDialogData?) = super.show(object : EmaDialogData {
        override val proportionWidth: Float? = 0.9f
        override val proportionHeight: Float? = null
    })
}
