/*
 * Binds InfoDialogData onto the dialog_info layout. setupData sets the title, the accept button,
 * the icon and its optional size, and shows or hides the cross and the button. Taps on either the
 * cross or the button go to the listener's onCancelClicked. setSpannableText parses the message as
 * HTML and replaces each URL span with a CustomURLSpan. Those links then draw without underline,
 * in the accent colour, at a set text size and in a set font.
 */
package com.galvadex.lineadirecta.dialog.info

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.toDp
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class InfoDialog : EmaBaseDialog<InfoDialogData>() {
    override val layoutId: Int = R.layout.dialog_info

    override fun setupData(data: InfoDialogData, view: View) {
        // Click handlers are set here only when dialogListener implements InfoDialogListener;
        // otherwise no handlers are attached to the cross or the button.
        val listener = (dialogListener as? InfoDialogListener)
        listener?.let { infoDialogListener ->
            view.findViewById<ImageView>(R.id.ivDialogInfoCross).setOnClickListener {
                infoDialogListener.onCancelClicked()
            }
            view.findViewById<Button>(R.id.bDialogInfo).setOnClickListener {
                infoDialogListener.onCancelClicked()
            }
        }

        view.findViewById<ImageView>(R.id.ivDialogInfoCross).visibility = if (data.showCross) View.VISIBLE else View.GONE
        // The button is hidden when accept is empty, which is the default in InfoDialogData, so a
        // default dialog has no button.
        view.findViewById<Button>(R.id.bDialogInfo).visibility = if (data.accept.isNotEmpty()) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.bDialogInfo).text = data.accept
        view.findViewById<TextView>(R.id.tvDialogInfoTitle).text = data.title
        val msgTextView = view.findViewById<TextView>(R.id.tvDialogInfoMessage)
        setSpannableText(msgTextView, data.message)
        view.findViewById<ImageView>(R.id.ivDialogInfoIcon).setImageDrawable(data.image)
        // Null keeps the layout's icon size; a value is converted with toDp and applied to both
        // sides, so the icon stays square, and requestLayout makes the new params take effect.
        data.imageSize?.let {
            with(view.findViewById<ImageView>(R.id.ivDialogInfoIcon)) {
                val size = it.toDp(view.context)
                layoutParams.height = size
                layoutParams.width = size
                requestLayout()
            }
        }
        // Set on every bind, so closing is left to the listener callbacks wired above.
        isCancelable = false

        // With a proportionHeight the message height becomes 0; without one it wraps its text.
        if (data.proportionHeight != null) view.findViewById<TextView>(R.id.tvDialogInfoMessage).layoutParams.height = 0
        else view.findViewById<TextView>(R.id.tvDialogInfoMessage).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // Renders the HTML message and swaps its link spans for styled ones
    private fun setSpannableText(mTextView: TextView, text: String) {
        // Without LinkMovementMethod the link spans would render but not respond to taps.
        mTextView.movementMethod = LinkMovementMethod.getInstance()
        mTextView.text = Html.fromHtml(text)
        // Copied into a SpannableString because spans can only be removed and added on a mutable
        // spannable.
        val currentSpannedString = SpannableString(mTextView.text)
        val urlSpans = currentSpannedString.getSpans(0, currentSpannedString.length, URLSpan::class.java)
        for (span in urlSpans) {
            // Bounds are read before removeSpan, since a removed span no longer has a start or end
            // in the text.
            val start = currentSpannedString.getSpanStart(span)
            val end = currentSpannedString.getSpanEnd(span)
            currentSpannedString.removeSpan(span)
            val urlSpan = CustomURLSpan(span.url)
            // Exclusive on both ends, so text inserted at either edge does not join the link.
            currentSpannedString.setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mTextView.text = currentSpannedString
    }

    /**
     * Inner so that updateDrawState can reach the fragment's activity and resources.
     */
    inner class CustomURLSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            // While the dialog has no activity, links keep only the base URLSpan look minus the
            // underline.
            activity?.let {
                ds.textSize = resources.getDimension(R.dimen.letter_medium)
                ds.color = resources.getColor(R.color.colorAccent, it.theme)
                ds.typeface = ResourcesCompat.getFont(it.baseContext, R.font.gotham_rounded_bold_21016)
            }
        }
    }
}
