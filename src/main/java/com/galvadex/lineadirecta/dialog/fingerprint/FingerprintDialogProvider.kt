/*
 * Shows a biometric confirmation dialog through SimpleDialog. When show gets null, it builds
 * default SimpleDialogData from resources and passes that to the base provider's show. The
 * defaults are an empty title, the confirm message, accept and decline labels, a fingerprint icon
 * with a tint, and a visible close cross. Any non-null data is forwarded unchanged.
 */
package com.galvadex.lineadirecta.dialog.fingerprint

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.simple.SimpleDialog
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData

class FingerprintDialogProvider(private val resources: Resources, fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
    override fun generateDialog(): EmaBaseDialog<out EmaDialogData> = SimpleDialog()

    override fun show(dialogData: EmaDialogData?) {
        // Non-null data is passed on as it is, whatever its concrete type, so defaults apply only
        // to a null argument.
        val data = dialogData ?: SimpleDialogData(
                "",
                resources.getString(R.string.dialog_confirm_message_biometric),
                resources.getString(R.string.dialog_accept),
                resources.getString(R.string.dialog_no_accept),
                icon = resources.getDrawable(R.drawable.ic_fingerprint),
                imageTint = resources.getColor(R.color.colorFingerprint),
                showCross = true
        )
        super.show(data)
    }
}
