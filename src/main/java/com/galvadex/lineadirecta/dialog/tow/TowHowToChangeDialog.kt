/*
 * Shows a dialog whose cross icon forwards its click to the listener's onCrossClicked without
 * dismissing the dialog itself. The listener's own back handling defaults to doing nothing.
 */
package com.galvadex.lineadirecta.dialog.tow

import android.view.View
import android.widget.ImageView
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class TowHowToChangeDialog : EmaBaseDialog<EmaDialogData>() {

    override val layoutId: Int = R.layout.dialog_tow_how_to_change_location

    override fun setupData(data: EmaDialogData, view: View) {
        val listener = dialogListener as? Listener
        // The click handler is attached only when the listener implements Listener, so otherwise
        // the cross does nothing.
        listener?.let {
            view.findViewById<ImageView>(R.id.ivDialogSimpleCross).setOnClickListener {
                // The dialog does not dismiss here, so closing is left to the listener.
                listener.onCrossClicked()
            }
        }
    }

    interface Listener : EmaDialogListener {
        fun onCrossClicked()

        /**
         * Implementers inherit this empty back handling unless they override it.
         */
        override fun onBackPressed() {
            // NO-OP: Intentionally doesn't do anything
        }
    }

}
