/*
 * Fills a non-cancelable documentation acceptance dialog from AcceptDocumentationDialogData in one
 * setupData pass. If the listener is an AcceptDocumentationDialogListener, it wires the accept
 * button and the cross to it. It then sets the description, phone and title text and hides each
 * view whose source is empty or null. Finally it shows the cross on request, sizes and labels the
 * accept button, and can tint the cross or shrink the image and cross to the companion's fixed
 * sizes.
 */
package com.galvadex.lineadirecta.dialog.documentation

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.utils.fromHtml
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class AcceptDocumentationDialog : EmaBaseDialog<AcceptDocumentationDialogData>() {

    override val layoutId = R.layout.dialog_accept_documentation

    override fun setupData(data: AcceptDocumentationDialogData, view: View) {

        (dialogListener as? AcceptDocumentationDialogListener)?.let { listener ->
            view.findViewById<Button>(R.id.bDialogAcceptYes).setOnClickListener {
                listener.onConfirmClicked()
            }
            view.findViewById<ImageView>(R.id.ivDialogAcceptCross).setOnClickListener {
                // The cross reports back-pressed rather than a separate cancel callback.
                listener.onBackPressed()
            }
        }
        view.findViewById<TextView>(R.id.tvDocumentationDescription).text =
            data.message.fromHtml()

        // An empty message hides the description, so no blank gap is left in the layout.
        view.findViewById<TextView>(R.id.tvDocumentationDescription).visibility =
            if (data.message.isEmpty()) View.GONE else View.VISIBLE

        view.findViewById<TextView>(R.id.tvNumberPhoneDocumentation).text =
            data.numberOfTelephone

        view.findViewById<TextView>(R.id.tvNumberPhoneDocumentation).visibility =
            if (data.numberOfTelephone.isEmpty()) View.GONE else View.VISIBLE

        // The title data goes to the view named tvMessageDocumentation and is parsed as HTML like
        // the message.
        view.findViewById<TextView>(R.id.tvMessageDocumentation).text = data.title.fromHtml()

        view.findViewById<TextView>(R.id.tvMessageDocumentation).visibility =
            if (data.title.isNotEmpty()) View.VISIBLE else View.GONE

        // Both branches set visibility explicitly, so the result does not depend on the layout's
        // default for the image.
        view.findViewById<ImageView>(R.id.ivDialogAccept).also { imgAccept ->
            data.image?.let {
                imgAccept.visibility = View.VISIBLE
                imgAccept.setImageDrawable(it)
            } ?: run {
                imgAccept.visibility = View.GONE
            }

        }

        view.findViewById<ImageView>(R.id.ivDialogAcceptCross).visibility =
            if (data.showCross) View.VISIBLE else View.GONE
        isCancelable = false

        val paramsAccept = view.findViewById<Button>(R.id.bDialogAcceptYes).layoutParams

        // acceptWidth is written raw into layoutParams.width, so it is read as pixels or as a
        // constant such as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        paramsAccept.width = data.acceptWidth

        // Reassigning layoutParams requests a new layout, which is what makes the width change
        // take effect.
        view.findViewById<Button>(R.id.bDialogAcceptYes).layoutParams = paramsAccept

        view.findViewById<Button>(R.id.bDialogAcceptYes).text = data.accept

        if (data.blackCross) {
            // SRC_IN keeps the icon's shape and replaces its color with the tint.
            view.findViewById<ImageView>(R.id.ivDialogAcceptCross).setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorCalendarText),
                PorterDuff.Mode.SRC_IN
            )
        }

        if (data.imageSmall) {
            val paramsAcceptImage = view.findViewById<ImageView>(R.id.ivDialogAccept).layoutParams
            val paramsAcceptCross =
                view.findViewById<ImageView>(R.id.ivDialogAcceptCross).layoutParams
            // These sizes are raw pixels, not dp, so the image is 200 px and the cross 60 px
            // square on every screen density.
            paramsAcceptImage.width = SMALL_IMAGE_SIZE
            paramsAcceptImage.height = SMALL_IMAGE_SIZE
            paramsAcceptCross.width = SMALL_CROSS_SIZE
            paramsAcceptCross.height = SMALL_CROSS_SIZE
            view.findViewById<ImageView>(R.id.ivDialogAccept).layoutParams = paramsAcceptImage
            view.findViewById<ImageView>(R.id.ivDialogAcceptCross).layoutParams = paramsAcceptCross
        }
    }

    companion object {
        /**
         * Used only when imageSmall is set; otherwise the layout's own sizes stay.
         */
        const val SMALL_IMAGE_SIZE = 200
        const val SMALL_CROSS_SIZE = 60
    }
}
