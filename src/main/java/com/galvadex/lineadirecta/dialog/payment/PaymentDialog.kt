/*
 * Fills the payment dialog layout from a PaymentDialogData and, when the listener implements
 * PaymentDialogListener, sends taps to it. setupData binds clicks first, then sets texts and
 * reveals optional views only for non-empty data. It then applies text size, cross tint and image,
 * and finally sets cancelability.
 */
package com.galvadex.lineadirecta.dialog.payment

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class PaymentDialog : EmaBaseDialog<PaymentDialogData>() {

    override val layoutId: Int = R.layout.dialog_payment

    override fun setupData(data: PaymentDialogData, view: View) {

        // Click handlers are attached only when the listener is a PaymentDialogListener; otherwise
        // these views get no handlers here.
        if (dialogListener is PaymentDialogListener) {
            val listener = dialogListener as PaymentDialogListener
            view.findViewById<Button>(R.id.btnAccept).setOnClickListener { listener.onAcceptClicked() }
            view.findViewById<Button>(R.id.btCancel).setOnClickListener { listener.onCancelClicked() }
            // The close cross is routed to onBackPressed, not to onCancelClicked.
            view.findViewById<ImageView>(R.id.ivDialogReportCross).setOnClickListener { listener.onBackPressed() }
            // A null phoneNumber makes the tap a no-op, while an empty string is still passed on.
            view.findViewById<TextView>(R.id.tvPhoneNumber).setOnClickListener {data.phoneNumber?.let { phoneNumber ->listener.onInfoClicked(phoneNumber) } }
        }

        view.findViewById<TextView>(R.id.tvPaymentTitle).text = data.title
        view.findViewById<TextView>(R.id.tvPaymentDescription).text = data.message
        view.findViewById<Button>(R.id.btnAccept).text= data.accept

        // Views here are only ever switched to VISIBLE; when a check fails they keep the layout's
        // own visibility.
        if(data.isButtonCloseVisibile) {
            view.findViewById<ImageView>(R.id.ivDialogReportCross).visibility = View.VISIBLE
        }

        // The cancel button appears only for a non-null, non-empty label, so the default "" leaves
        // it untouched.
        if(data.cancel != "" && !data.cancel.isNullOrEmpty()) {
            view.findViewById<Button>(R.id.btCancel).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btCancel).text= data.cancel
        }

        if(data.accept != "" || data.accept.isNotEmpty()) {
            view.findViewById<Button>(R.id.btnAccept).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btnAccept).text = data.accept
        }

        if(!data.additionalText.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tvInformation).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvInformation).text = data.additionalText
        }

        if(!data.phoneNumber.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tvPhoneNumber).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvPhoneNumber).text = data.phoneNumber
        }

        // TextView's textSize setter reads the value as sp; null keeps the layout's size.
        data.textSize?.let { view.findViewById<TextView>(R.id.tvPaymentDescription).textSize = it }

        // SRC_IN keeps the cross's shape but paints it entirely in colorCalendarText.
        if(data.blackCross) {
            view.findViewById<ImageView>(R.id.ivDialogReportCross)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorCalendarText), PorterDuff.Mode.SRC_IN)
        }

        view.findViewById<ImageView>(R.id.ivPayment).apply {
            // The image is the only view explicitly hidden: a null drawable gives GONE.
            visibility = if(data.image == null) View.GONE else {setImageDrawable(data.image) ; View.VISIBLE}
        }

        // With false, the back key and outside touches no longer dismiss the dialog.
        isCancelable = data.cancelable
    }


}
