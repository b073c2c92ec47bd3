/*
 * Fills the dialog's inflated view from a PaycheckDialogData when the base dialog calls setupData.
 * Accept and close taps are wired only when the dialog's listener is a PaycheckDialogListener. The
 * image, title, text and accept button are each hidden when their data is null or empty, so a
 * caller shows a part just by filling its field.
 */
package com.galvadex.lineadirecta.dialog.paycheck

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class PaycheckDialog : EmaBaseDialog<PaycheckDialogData>() {

    override val layoutId: Int = R.layout.dialog_paycheck

    override fun setupData(data: PaycheckDialogData, view: View) {
        (dialogListener as? PaycheckDialogListener)?.let { paycheckListener ->
            view.findViewById<Button>(R.id.bDialogPaycheckAccept).setOnClickListener {
                paycheckListener.onAcceptClicked()
            }
            view.findViewById<ImageView>(R.id.ivDialogPaycheckCross).setOnClickListener {
                paycheckListener.onCancelClicked()
            }
        }

        // The drawable is set only when one is given; without it the view becomes GONE and takes
        // no space.
        view.findViewById<ImageView>(R.id.ivDialogPaycheck).visibility = if (data.image != null) {
            view.findViewById<ImageView>(R.id.ivDialogPaycheck).setImageDrawable(data.image)
            View.VISIBLE
        } else {
            View.GONE
        }

        // The cross is only ever made visible here, never hidden, so when the flag is false it
        // keeps the visibility set by the layout.
        if (data.isButtonCloseVisibile){
            view.findViewById<ImageView>(R.id.ivDialogPaycheckCross).visibility = View.VISIBLE
        }

        // SRC_IN tints the whole cross icon in the given color.
        if (data.blackCross){
            view.findViewById<ImageView>(R.id.ivDialogPaycheckCross)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorCalendarText), PorterDuff.Mode.SRC_IN)
        }

        if(data.title.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvDialogPaycheckTitle).text = data.title
        }else{
            view.findViewById<TextView>(R.id.tvDialogPaycheckTitle).visibility = View.GONE
        }
        if(data.text.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvDialogPaycheckText).text = data.text
        }else{
            view.findViewById<TextView>(R.id.tvDialogPaycheckText).visibility = View.GONE
        }
        if(data.btnAccept.isNotEmpty()) {
            view.findViewById<Button>(R.id.bDialogPaycheckAccept).text = data.btnAccept
        }else{
            view.findViewById<Button>(R.id.bDialogPaycheckAccept).visibility = View.GONE
        }
        // With false, back presses and outside taps no longer dismiss the dialog.
        isCancelable = data.cancelable

    }

}
