/*
 * Creates CancelCoverageDialog, and on show copies SimpleDialogData with a 0.9 width proportion;
 * data of any other type reaches the base show as null.
 */
package com.galvadex.lineadirecta.dialog.coverage.cancel

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class CancelCoverageDialogProvider(
    fragmentManager: FragmentManager
) : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog() = CancelCoverageDialog()

    override fun show(dialogData: EmaDialogData?) {
        super.show((dialogData as? SimpleDialogData)?.copy(proportionWidth = 0.9f))
    }
}
