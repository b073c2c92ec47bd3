package com.galvadex.lineadirecta.dialog.tutorial

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class SliderDialogProvider(fragmentManager: FragmentManager)  : EmaBaseDialogProvider(fragmentManager) {

    /**
     * Builds a new SliderDialog on each call; no instance is reused here.
     */
    override fun generateDialog(): EmaBaseDialog<*> {
        return SliderDialog()
    }

}
