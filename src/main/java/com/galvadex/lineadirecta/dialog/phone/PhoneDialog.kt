/*
 * Fills a non-cancelable dialog from PhoneDialogData with a title, a message and an image, then
 * looks for a nine-digit number in phoneMessage. It tries three groups of three digits separated
 * by spaces first, then nine digits written together. When a number is found, the text before it
 * and after it goes into the pre and post labels, and the number goes into its own tappable label.
 * Clicks are forwarded only when the dialog's listener implements PhoneDialogListener.
 */
package com.galvadex.lineadirecta.dialog.phone

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import java.util.regex.Pattern

/**
 * Dialog showing a message with a phone number extracted from it
 */
class PhoneDialog : EmaBaseDialog<PhoneDialogData>() {
    override val layoutId: Int = R.layout.dialog_phone

    override fun setupData(data: PhoneDialogData, view: View) = with(view) {
        findViewById<TextView>(R.id.tvDialogPhoneTitle).apply {
            text = data.title
        }

        findViewById<TextView>(R.id.tvDialogPhoneMessage).apply {
            text = data.message
        }

        findViewById<ImageView>(R.id.ivDialogPhone).apply {
            setImageDrawable(data.image)
        }
        //Expresions for extract phone number
        val expresionDivided = Pattern.compile("\\d{3} \\d{3} \\d{3}")
        val expresionUncompressed = Pattern.compile("\\d{3}\\d{3}\\d{3}")
        //Extract number
        val matchDivided = expresionDivided.matcher(data.phoneMessage)
        val matchUncompressed = expresionUncompressed.matcher(data.phoneMessage)

        // The spaced form wins when both could match. For example, "Call 900 123 456 now" yields
        // "900 123 456". If neither pattern matches, the number is an empty string.
        val infoPhoneNumber = when {
            matchDivided.find() -> matchDivided.group(0)
            matchUncompressed.find() -> matchUncompressed.group(0)
            else -> ""
        }
        findViewById<TextView>(R.id.tvDialogPhonePreInfo).apply {
            visibility = if (data.preInfoVisibility) View.VISIBLE else View.GONE
        }

        findViewById<TextView>(R.id.tvDialogPhonePostInfo).apply {
            visibility = if (data.postInfoVisibility) View.VISIBLE else View.GONE
        }
        findViewById<ImageView>(R.id.ivDialogPhoneCross).apply {
            visibility = if (data.showExitButton) View.VISIBLE else View.GONE
        }

        // An empty buttonText keeps whatever label the layout gives the button.
        if (data.buttonText.isNotEmpty()) findViewById<Button>(R.id.bDialogPhoneAccept).apply {
            text = data.buttonText
        }

        // The number label starts hidden and becomes visible only when a number was found below.
        findViewById<TextView>(R.id.tvDialogPhoneInfo).apply {
            visibility = View.GONE
        }
        //Extract word before and after number
        if (infoPhoneNumber.isNotEmpty()) {
            // indexOf returns the first occurrence, which is the same text the first find()
            // matched. With the example above, the pre label shows "Call" and the post label shows
            // "now" after trimming.
            val numberStart = data.phoneMessage.indexOf(infoPhoneNumber)
            val preInfo = data.phoneMessage.subSequence(0, numberStart)
            val posInfo = data.phoneMessage.subSequence(numberStart + infoPhoneNumber.length, data.phoneMessage.length)
            findViewById<TextView>(R.id.tvDialogPhonePreInfo).apply {
                text = preInfo.trim()
            }

            findViewById<TextView>(R.id.tvDialogPhonePostInfo).apply {
                text = posInfo.trim()
            }
            findViewById<TextView>(R.id.tvDialogPhoneInfo).apply {
                text = infoPhoneNumber
                visibility = View.VISIBLE
            }
        }
        // If the listener is not a PhoneDialogListener, no click handlers are attached. A tap on
        // the number label passes the extracted number on to the listener.
        val listener: PhoneDialogListener? = dialogListener as? PhoneDialogListener
        listener?.run {
            findViewById<TextView>(R.id.tvDialogPhoneInfo).setOnClickListener {
                onInfoClicked(infoPhoneNumber)
            }
            findViewById<Button>(R.id.bDialogPhoneAccept).setOnClickListener {
                onAcceptClicked()
            }
            findViewById<ImageView>(R.id.ivDialogPhoneCross).setOnClickListener {
                onCancelClicked()
            }
        }
        // Because the dialog is not cancelable, the back key and touches outside it don't dismiss
        // it.
        isCancelable = false
    }

}
