/*
 * A non-cancellable dialog fills a fixed layout from AcceptDialogData. The date, title, message
 * and confirm button hide when their text is empty, and the image and close cross appear on
 * request. Clicks reach the dialog listener only when it implements AcceptDialogListener.
 * setupData binds every view from the data and root view, then sets the optional background, tint
 * and small sizes.
 */
package com.galvadex.lineadirecta.dialog.accept

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class AcceptDialog : EmaBaseDialog<AcceptDialogData>() {

    /**************************************************************************************************
     * Override methods
     **************************************************************************************************/

    override val layoutId: Int = R.layout.dialog_accept


    override fun setupData(data: AcceptDialogData, view: View) {
        (dialogListener as? AcceptDialogListener)?.let { listener ->
            view.findViewById<Button>(R.id.bDialogAcceptYes).setOnClickListener {
                listener.onConfirmClicked()
            }
            view.findViewById<ImageView>(R.id.ivDialogAcceptCross).setOnClickListener {
                listener.onBackPressed()
            }
        }
        view.findViewById<TextView>(R.id.tvDialogAcceptDate).let {
            it.text = data.date
            it.visibility = if (data.date.isEmpty())View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvDialogAcceptTitle).let {
            it.text = data.title
            it.visibility = if (data.title.isEmpty())View.GONE else View.VISIBLE
        }
        // A spannable message takes priority over the plain one and is always shown, even if
        // empty, while the plain message hides when empty.
        data.messageSpannable?.let {
            view.findViewById<TextView>(R.id.tvDialogAcceptMessage).let { message ->
                message.text = it
                message.visibility = View.VISIBLE
            }
        } ?: run {
            view.findViewById<TextView>(R.id.tvDialogAcceptMessage).let {
                it.text = data.message
                it.visibility = if (data.message.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        if(data.isTowDialog){
            // The date background changes only when isTowDialog is set; otherwise the layout's own
            // drawable stays.
            view.findViewById<TextView>(R.id.tvDialogAcceptDate).background = resources.getDrawable(R.drawable.shape_lda_button_gray_corner_tow)
        }

        view.findViewById<TextView>(R.id.tvDialogAcceptMessage).textAlignment = if(data.messageAlignCenter)View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

        view.findViewById<Button>(R.id.bDialogAcceptYes).let {button ->
            button.text = data.accept
            button.visibility = if(data.accept.isEmpty())View.GONE else View.VISIBLE

        }
        // The image is replaced only when one is supplied, and the view is hidden when none is.
        view.findViewById<ImageView>(R.id.ivDialogAccept).let {
            data.image?.let { image ->
                view.findViewById<ImageView>(R.id.ivDialogAccept).setImageDrawable(image)
            }
            it.isVisible = data.image != null
        }
        view.findViewById<ImageView>(R.id.ivDialogAcceptCross).isVisible = data.showCross
        // Back presses and outside taps no longer dismiss the dialog, so the listener callbacks
        // are the way out.
        isCancelable = false
        view.findViewById<Button>(R.id.bDialogAcceptYes).let {
            // acceptWidth is used as given, so it can be a pixel value or a LayoutParams constant
            // such as MATCH_PARENT.
            val params = it.layoutParams
            params.width = data.acceptWidth
            it.layoutParams = params
        }
        if(data.blackCross) {
            // SRC_IN tints the cross icon's opaque pixels with colorCalendarText.
            view.findViewById<ImageView>(R.id.ivDialogAcceptCross).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorCalendarText), PorterDuff.Mode.SRC_IN)
        }
        // Small mode sets fixed sizes, for example a 200 by 200 image and a 60 by 60 cross.
        if (data.imageSmall) {
            view.findViewById<ImageView>(R.id.ivDialogAccept).let {
                val params = it.layoutParams
                params.width = SMALL_IMAGE_SIZE
                params.height = SMALL_IMAGE_SIZE
                it.layoutParams = params
            }
            view.findViewById<ImageView>(R.id.ivDialogAcceptCross).let {
                val params = it.layoutParams
                params.width = SMALL_CROSS_SIZE
                params.height = SMALL_CROSS_SIZE
                it.layoutParams = params
            }
        }
    }

    /**************************************************************************************************
     * Companion
     **************************************************************************************************/
    companion object {
        /**
         * These are raw pixel values, written to LayoutParams without density conversion, so their
         * on-screen size depends on the device.
         */
        const val SMALL_IMAGE_SIZE = 200
        const val SMALL_CROSS_SIZE = 60
    }
}
