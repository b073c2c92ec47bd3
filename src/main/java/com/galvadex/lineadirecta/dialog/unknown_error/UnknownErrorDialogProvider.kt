/*
 * Creates UnknownErrorDialog instances and, when showing, copies SimpleDialogData with its width
 * proportion forced to 0.9. Data of any other type, or null, is passed on as null.
 */
package com.galvadex.lineadirecta.dialog.unknown_error

import androidx.fragment.app.FragmentManager
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class UnknownErrorDialogProvider(fragmentManager: FragmentManager)   : EmaBaseDialogProvider(fragmentManager) {

    override fun generateDialog(): EmaBaseDialog<*> {
        return UnknownErrorDialog()
    }

    override fun show(dialogData: EmaDialogData?) {
        super.show((dialogData as? SimpleDialogData)?.copy(proportionWidth = 0.9f))
    }

}
