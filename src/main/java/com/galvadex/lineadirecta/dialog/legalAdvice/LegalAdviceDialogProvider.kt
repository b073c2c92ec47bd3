/*
 * Gives the easymvvm dialog provider base a new LegalAdviceDialog each time it generates one,
 * using the supplied fragment manager.
 */
package com.galvadex.lineadirecta.dialog.legalAdvice

import androidx.fragment.app.FragmentManager

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class LegalAdviceDialogProvider : EmaBaseDialogProvider {

    constructor(fragmentManager: FragmentManager) : super(fragmentManager)

    override fun generateDialog(): EmaBaseDialog<*> = LegalAdviceDialog()
}
