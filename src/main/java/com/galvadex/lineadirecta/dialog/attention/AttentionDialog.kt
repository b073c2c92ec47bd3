/*
 * Fills the attention dialog's views from an AttentionDialogData and routes taps on its cross and
 * info text to an AttentionDialogListener. setupData receives the data and the inflated view. It
 * hides the bottom message and the info text when their strings are empty. It also marks the
 * dialog non-cancelable, so back presses and outside taps do not dismiss it.
 */
package com.galvadex.lineadirecta.dialog.attention

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class AttentionDialog : EmaBaseDialog<AttentionDialogData>() {

    override val layoutId: Int = R.layout.dialog_attention

    override fun setupData(data: AttentionDialogData, view: View) {
        (dialogListener as? AttentionDialogListener)?.let { listener ->
            view.findViewById<ImageView>(R.id.ivDialogAttentionCross).setOnClickListener {
                listener.onCancelClicked()
            }
            view.findViewById<TextView>(R.id.tvDialogAttentionInfo).setOnClickListener {
                listener.onInfoClicked()
            }
        }

        view.findViewById<TextView>(R.id.tvDialogAttentionTitle).apply {
            text = data.title
        }

        view.findViewById<TextView>(R.id.tvDialogAttentionMessage).apply {
            text = data.message
        }

        // An empty messageBottom hides the view; otherwise the view keeps its layout visibility
        // and shows the text.
        if (data.messageBottom.isEmpty()) view.findViewById<TextView>(R.id.tvDialogAttentionMessageBottom).visibility =
            View.GONE else view.findViewById<TextView>(R.id.tvDialogAttentionMessageBottom).apply {
            text = data.messageBottom
        }

        view.findViewById<ImageView>(R.id.ivDialogAttention).apply {
            setImageDrawable(data.image)
        }

        // Info is shown only when non-empty, so with an empty string its click handler cannot be
        // reached.
        view.findViewById<TextView>(R.id.tvDialogAttentionInfo).apply {
            visibility = if (data.info.isEmpty()) View.GONE else View.VISIBLE
            text = data.info
        }
        isCancelable = false
        // A non-null proportionHeight sets the message height to 0; null makes the message wrap
        // its text.
        if (data.proportionHeight != null) view.findViewById<TextView>(R.id.tvDialogAttentionMessage).layoutParams.height =
            0 else view.findViewById<TextView>(R.id.tvDialogAttentionMessage).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
