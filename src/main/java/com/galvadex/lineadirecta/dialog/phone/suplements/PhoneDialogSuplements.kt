/*
 * Fills a non-cancelable phone dialog from PhoneDialogData: its title, image, message, optional
 * accept-button text, and a phone number taken from phoneMessage. The number's view is hidden when
 * no number is found. Otherwise, tapping it sends the number to the PhoneDialogListener, and the
 * accept button reports onAcceptClicked.
 */
package com.galvadex.lineadirecta.dialog.phone.suplements

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import java.util.regex.Pattern

class PhoneDialogSuplements : EmaBaseDialog<PhoneDialogData>() {

    override val layoutId = R.layout.dialog_phone_suplements

    override fun setupData(data: PhoneDialogData, view: View) {

        val vTitle = view.findViewById<TextView>(R.id.tvDialogPhoneTitle)
        vTitle.text = data.title

        val vImage = view.findViewById<ImageView>(R.id.ivDialogPhone)
        vImage.setImageDrawable(data.image)

        val vPreInfo = view.findViewById<TextView>(R.id.tvDialogPhonePreInfo)
        vPreInfo.text = data.message

        // An empty buttonText keeps the button label set in the layout.
        if(data.buttonText.isNotEmpty()){
            val vAccept = view.findViewById<Button>(R.id.bDialogPhoneAccept)
            vAccept.text = data.buttonText
        }


        // Extracts a nine-digit phone number, spaced or not, from the phone message
        var phone = ""
        // The spaced pattern is tried first, so "Call 600 123 456" yields "600 123 456" with its
        // spaces kept; the unspaced pattern catches "600123456".
        val pattern1 = Pattern.compile("\\d{3} \\d{3} \\d{3}")
        val pattern2 = Pattern.compile("\\d{3}\\d{3}\\d{3}")

        val matcher1 = pattern1.matcher(data.phoneMessage)
        val matcher2 = pattern2.matcher(data.phoneMessage)

        if (matcher1.find()) {
            phone = matcher1.group(0)
        } else if (matcher2.find()) {
            phone = matcher2.group(0)
        }

        val vInfo = view.findViewById<TextView>(R.id.tvDialogPhoneInfo)
        // With no match, phone stays empty and the info view is removed from the layout.
        vInfo.visibility = if(phone.isEmpty()){
            View.GONE
        }else{
            view.findViewById<TextView>(R.id.tvDialogPhoneInfo).text = phone
            View.VISIBLE
        }


        // With no PhoneDialogListener attached, neither view gets a click handler.
        val listener = dialogListener as? PhoneDialogListener?
        listener?.apply {
            view.findViewById<TextView>(R.id.tvDialogPhoneInfo).setOnClickListener { onInfoClicked(phone) }
            view.findViewById<Button>(R.id.bDialogPhoneAccept).setOnClickListener { onAcceptClicked() }
        }

        isCancelable = false

    }
}
