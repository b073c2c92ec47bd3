/*
 * Asks the user to confirm cancelling a coverage, using SimpleDialogData: the title is shown as
 * plain text and the message is parsed as HTML. The close icon and the Back button both call
 * onCancelClicked, and Confirm calls onConfirmClicked, but only when the listener is a
 * SimpleDialogListener. The window is stretched to full width in onCreateDialog and again in
 * setupData.
 */
package com.galvadex.lineadirecta.dialog.coverage.cancel

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.utils.fromHtml

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class CancelCoverageDialog : EmaBaseDialog<SimpleDialogData>() {

    override val layoutId: Int = R.layout.dialog_cancel_coverage

    override fun setupData(data: SimpleDialogData, view: View) {
        view.findViewById<TextView>(R.id.tvCancelCoverageTitle).text = data.title
        view.findViewById<TextView>(R.id.tvCancelCoverageSubtitle).text = data.message.fromHtml()

        (dialogListener as? SimpleDialogListener)?.let { listener ->
            view.findViewById<ImageView>(R.id.ivCancelCoverageClose).setOnClickListener {
                listener.onCancelClicked()
            }

            view.findViewById<Button>(R.id.bCancelCoverageBack).setOnClickListener {
                listener.onCancelClicked()
            }

            view.findViewById<Button>(R.id.bCancelCoverageConfirm).setOnClickListener {
                listener.onConfirmClicked()
            }
        }

        // Set width manually
        WindowManager.LayoutParams().also { lp ->
            lp.copyFrom(dialog?.window?.attributes)
            // The current window attributes are copied first, so gravity and the other settings
            // stay while only width and height change.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = lp
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Full width and content height are applied as soon as the dialog exists; setupData later
        // sets them again through the window attributes.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
