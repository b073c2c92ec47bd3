/*
 * Supplies TowChangeBatteryDialog to the base provider and always shows it at 0.9 of the width
 * with no height proportion.
 */
package com.galvadex.lineadirecta.dialog.tow

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class TowChangeBatteryDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> = TowChangeBatteryDialog()

    /**
     * The caller's dialogData is ignored, and an anonymous EmaDialogData fixes the size instead.
     */
    override fun show(dialogData: EmaDialogData?) = super.show(object : EmaDialogData {
        override val proportionWidth: Float? = 0.9f
        override val proportionHeight: Float? = null
    })
}
