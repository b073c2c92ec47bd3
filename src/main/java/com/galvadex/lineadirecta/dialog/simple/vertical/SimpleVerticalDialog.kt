/*
 * Fills the vertical dialog's layout from a SimpleVerticalDialogData: texts first, then click
 * handlers, then whether the cross and image are shown, then cancelability, cross tint and
 * dark-mode title colour. Clicks are forwarded only when the dialog's listener is a
 * SimpleVerticalDialogListener. Confirm goes to onConfirmClicked, while both the cancel button and
 * the cross go to onCancelClicked.
 */
package com.galvadex.lineadirecta.dialog.simple.vertical

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class SimpleVerticalDialog : EmaBaseDialog<SimpleVerticalDialogData>() {

    override val layoutId = R.layout.dialog_simple_vertical

    override fun setupData(data: SimpleVerticalDialogData, view: View) {
        setText(data, view)
        setListeners(view)
        setVisibilities(data, view)
        this.isCancelable = data.cancelable
        // SRC_IN keeps the cross's shape but paints every drawn pixel in the given colour; when
        // blackCross is false the layout's own colour stays.
        if (data.blackCross) {
            view.findViewById<ImageView>(R.id.ivDialogSimpleVerticalCross)
                .setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.colorCalendarText),
                    PorterDuff.Mode.SRC_IN
                )
        }

        val darkMode = requireContext().isDarkMode()

        // Only the title changes in dark mode, and only to white; nothing here sets it back in
        // light mode.
        if(darkMode){
            view.findViewById<TextView>(R.id.tvDialogSimpelVerticalTitle).setTextColor(requireContext().getColor(R.color.white))
        }

    }

    private fun setText(data: SimpleVerticalDialogData, view: View) {
        view.findViewById<TextView>(R.id.tvDialogSimpelVerticalTitle).text = data.title
        view.findViewById<TextView>(R.id.tvDialogSimpleVerticalMessage).text = data.message
        // A non-null spannableMessage replaces the plain message just set, so styled text wins
        // when both are given.
        if (data.spannableMessage != null) {
            view.findViewById<TextView>(R.id.tvDialogSimpleVerticalMessage).text =
                data.spannableMessage
        }
        view.findViewById<Button>(R.id.bDialogSimpleVerticalYes).text = data.accept
        view.findViewById<Button>(R.id.bDialogSimpleVerticalNo).text = data.cancel
    }

    private fun setListeners(view: View) {
        // With no listener, or a listener of another type, the buttons and the cross get no click
        // handlers here.
        val listener = dialogListener as? SimpleVerticalDialogListener
        if (listener != null) {
            view.findViewById<Button>(R.id.bDialogSimpleVerticalYes)
                .setOnClickListener { listener.onConfirmClicked() }
            view.findViewById<Button>(R.id.bDialogSimpleVerticalNo)
                .setOnClickListener { listener.onCancelClicked() }
            view.findViewById<ImageView>(R.id.ivDialogSimpleVerticalCross)
                .setOnClickListener { listener.onCancelClicked() }
        }
    }

    private fun setVisibilities(data: SimpleVerticalDialogData, view: View) {
        view.findViewById<ImageView>(R.id.ivDialogSimpleVerticalCross).visibility =
            if (data.showCross) View.VISIBLE else View.GONE
        // The drawable is set inside the expression, so the image view is filled and shown only
        // when data.image is non-null.
        view.findViewById<ImageView>(R.id.ivDialogSimpleVertical).visibility =
            if (data.image != null) {
                view.findViewById<ImageView>(R.id.ivDialogSimpleVertical)
                    .setImageDrawable(data.image)
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
