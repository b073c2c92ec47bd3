/*
 * Shows a dialog from a fixed layout whose close icon and accept button notify the listener, if it
 * implements the nested Listener, and then dismiss the dialog. The description comes from a string
 * resource rendered with htmlText. The dialog is not cancelable, so it closes through these
 * handlers.
 */
package com.galvadex.lineadirecta.dialog.tow

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.htmlText
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class TowChooseWorkshopDialog : EmaBaseDialog<EmaDialogData>() {

    override val layoutId: Int = R.layout.dialog_choose_workshop

    override fun setupData(data: EmaDialogData, view: View) {
        // If the listener is missing or is not a Listener, the callback is skipped but dismiss
        // still runs.
        view.findViewById<ImageView>(R.id.ivChooseWorkshopClose).setOnClickListener {
            (dialogListener as? Listener)?.onCancelClicked()
            dismiss()
        }
        view.findViewById<Button>(R.id.btChooseWorkshopAccept).setOnClickListener {
            (dialogListener as? Listener)?.onAcceptClicked()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvChooseWorkshopDescription).htmlText(getString(R.string.tow_choose_workshop_description))
        // Turning off cancelling keeps back presses and outside touches from closing the dialog
        // without a listener callback.
        this.isCancelable = false
    }

    interface Listener : EmaDialogListener {
        fun onCancelClicked()

        fun onAcceptClicked()
    }
}
