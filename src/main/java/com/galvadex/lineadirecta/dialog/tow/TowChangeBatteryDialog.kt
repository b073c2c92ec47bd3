/*
 * Shows a dialog built from a fixed layout whose close icon and accept button each notify the
 * dialog listener and then dismiss it. The description text is rendered from a string resource
 * through htmlText. Cancelling is turned off, so these two handlers are how the dialog is closed.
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

class TowChangeBatteryDialog : EmaBaseDialog<EmaDialogData>() {

    override val layoutId: Int = R.layout.dialog_change_battery

    override fun setupData(data: EmaDialogData, view: View) {
        // The safe cast means a listener that does not implement Listener gets no callback, but
        // the dialog still dismisses.
        view.findViewById<ImageView>(R.id.ivChangeBatteryClose).setOnClickListener {
            (dialogListener as? Listener)?.onCancelClicked()
            // Dismissing after the callback means the listener is notified while the dialog is
            // still showing.
            dismiss()
        }
        view.findViewById<Button>(R.id.btChangeBatteryAccept).setOnClickListener {
            (dialogListener as? Listener)?.onAcceptClicked()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvChangeBatteryDescription).htmlText(getString(R.string.tow_change_battery_description))
        // With cancelling off, back presses and outside touches do not close the dialog.
        isCancelable = false
    }

    interface Listener : EmaDialogListener {
        fun onCancelClicked()
        fun onAcceptClicked()
    }
}
