/*
 * Shows an unknown-error dialog built from SimpleDialogData: title, message and accept button
 * text. The close icon and the button get click handlers only when the dialog listener is a
 * SimpleDialogListener; otherwise they do nothing. The window is sized to full width and content
 * height when the dialog is created, and again when data is applied.
 */
package com.galvadex.lineadirecta.dialog.unknown_error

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
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class UnknownErrorDialog : EmaBaseDialog<SimpleDialogData>() {

    override val layoutId = R.layout.dialog_unknown_error

    override fun setupData(data: SimpleDialogData, view: View) {

        view.findViewById<TextView>(R.id.tvUnknownErrorTitle).text = data.title
        view.findViewById<TextView>(R.id.tvUnknownErrorSubtitle).text = data.message
        view.findViewById<Button>(R.id.bUnknownErrorOk).text = data.acceptBtnText

        val listener = dialogListener as? SimpleDialogListener
        listener?.let {
            view.findViewById<ImageView>(R.id.ivUnknownErrorClose).setOnClickListener {
                listener.onCancelClicked()
            }
            view.findViewById<Button>(R.id.bUnknownErrorOk).apply {
                setOnClickListener {
                    listener.onConfirmClicked()
                }
            }
        }

        // The current window attributes are copied first, so only width and height change when
        // they are written back.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This sizes the window as soon as it exists; setupData later repeats the sizing through
        // the attributes.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog

    }

}
