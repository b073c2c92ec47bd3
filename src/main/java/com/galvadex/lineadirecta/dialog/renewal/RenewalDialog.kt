/*
 * Fills the renewal dialog layout from a RenewalDialogData when setupData runs. It sends accept,
 * cancel and cross taps to the attached listener and copies the texts into their views. Optional
 * views are revealed only when their values are present. It can also tint the cross and sets
 * whether the dialog can be dismissed.
 */
package com.galvadex.lineadirecta.dialog.renewal

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class RenewalDialog : EmaBaseDialog<RenewalDialogData>() {

    override val layoutId: Int = R.layout.dialog_renewal

    override fun setupData(data: RenewalDialogData, view: View) {

        (dialogListener as? RenewalDialogListener)?.let { listener ->
            view.findViewById<Button>(R.id.btnAccept).setOnClickListener { listener.onConfirmClicked() }
            view.findViewById<Button>(R.id.btCancel).setOnClickListener { listener.onCancelClicked() }
            // onBackPressed is not declared in RenewalDialogListener, so it comes from
            // EmaDialogListener.
            view.findViewById<ImageView>(R.id.ivDialogReportCross).setOnClickListener {  listener.onBackPressed() }
        }

        val tvTitle = view.findViewById<TextView>(R.id.tvRenewalTitle)
        tvTitle.text = data.title

        val tvDescription = view.findViewById<TextView>(R.id.tvRenewalDescription)
        tvDescription.text = data.message

        val btnAccept = view.findViewById<Button>(R.id.btnAccept)
        btnAccept.text = data.accept

        // No branch hides the cross, so when the flag is false it keeps the layout's own
        // visibility.
        if(data.isButtonCloseVisibile){
            val ivClose = view.findViewById<ImageView>(R.id.ivDialogReportCross)
            ivClose.visibility = View.VISIBLE
        }

        // The default "" and null both skip this, so the cancel button stays in its layout state.
        if(!data.cancel.isNullOrEmpty()){
            view.findViewById<Button>(R.id.btCancel).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btCancel).text = data.cancel
        }
        // True whenever accept is non-empty; for example "OK" shows the button, while "" leaves it
        // as the layout defines it.
        if(!(data.accept == "" && data.accept.isEmpty())){
            view.findViewById<Button>(R.id.btnAccept).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btnAccept).text = data.accept
        }

        if (!data.additionalText.isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvInformation).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvInformation).text = data.additionalText
        }

        if(!data.phoneNumber.isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvPhoneNumber).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvPhoneNumber).text = data.phoneNumber
        }
        // SRC_IN recolours the cross's visible pixels with colorCalendarText and keeps its shape.
        if(data.blackCross){
            view.findViewById<ImageView>(R.id.ivDialogReportCross).setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorCalendarText),
                PorterDuff.Mode.SRC_IN
            )
        }

        val imageView = view.findViewById<ImageView>(R.id.ivRenewal)
        // The image is the only optional view that is explicitly hidden when its value is missing.
        if(data.image != null){
            imageView.setImageDrawable(data.image)
            imageView.visibility = View.VISIBLE
        }else{
            imageView.visibility = View.GONE
        }

        // With false, back presses and outside touches no longer dismiss the dialog.
        this.isCancelable = data.cancelable
    }


}
