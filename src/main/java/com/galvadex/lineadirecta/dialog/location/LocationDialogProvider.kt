/*
 * Creates LocationDialog for the base provider and shows it with fixed dialog data: 90% width and
 * no height value.
 */
package com.galvadex.lineadirecta.dialog.location

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class LocationDialogProvider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(
    fragmentManager
){
    override fun generateDialog(): EmaBaseDialog<*> {
        return LocationDialog()
    }

    // The given data is ignored; the dialog always uses its own proportions
    override fun show(dialogData: EmaDialogData?) {
        // LocationDialog.setupData reads no field of its data, so this anonymous object carries
        // only the two proportions.
        super.show(
            object : EmaDialogData {
                override val proportionWidth: Float = 0.9F
                override val proportionHeight: Float? = null
            }
        )
    }
}
