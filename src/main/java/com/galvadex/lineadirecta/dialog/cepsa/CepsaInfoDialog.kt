/*
 * Shows a Cepsa information dialog whose description comes from a string resource rendered through
 * htmlText. setupData wires the accept button and close icon to CepsaDialogListener callbacks,
 * then turns off cancelling.
 */
package com.galvadex.lineadirecta.dialog.cepsa

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.htmlText
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.core.dialog.EmaDialogData

class CepsaInfoDialog: EmaBaseDialog<CepsaInfoDialog.Data>() {

    override val layoutId = R.layout.dialog_cepsa_info

    data class Data(override val proportionWidth: Float = 0.9f, override val proportionHeight: Float? = null) :
        EmaDialogData

    override fun setupData(data: Data, view: View) {
        (dialogListener as? CepsaDialogListener)?.run {
            view.findViewById<Button>(R.id.acceptButton).setOnClickListener { onAcceptClicked() }
            view.findViewById<ImageView>(R.id.icClose).setOnClickListener { onCancelClicked() }
        }
        // Back presses and taps outside no longer dismiss the dialog.
        setCancelable(false)

        view.findViewById<TextView>(R.id.infoDescriptionText).htmlText(getString(R.string.cepsa_dialog_description))
    }
}
