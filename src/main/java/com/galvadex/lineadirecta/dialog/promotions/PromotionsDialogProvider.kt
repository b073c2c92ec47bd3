/*
 * Makes the easymvvm dialog provider create a new PromotionsDialog on every generateDialog call,
 * built around the given FragmentManager.
 */
package com.galvadex.lineadirecta.dialog.promotions

import androidx.fragment.app.FragmentManager
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider

class PromotionsDialogProvider(
    fragmentManager: FragmentManager
): EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<*> = PromotionsDialog()
}
