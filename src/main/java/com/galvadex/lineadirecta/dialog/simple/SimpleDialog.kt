/*
 * Fills the dialog_simple layout from a SimpleDialogData when setupData receives the inflated
 * view. Click handlers are attached only when the dialog's listener implements
 * SimpleDialogListener: the accept button calls onConfirmClicked, and both the No button and the
 * cross call onCancelClicked. Which of the title, cross, icon and buttons are visible depends on
 * which texts in the data are empty. The accept button is re-anchored so it either spans the width
 * alone or sits beside the cancel button. assignGravity converts the data's gravity enum into
 * Android gravity flags for the title and the message.
 */
package com.galvadex.lineadirecta.dialog.simple

import android.graphics.PorterDuff
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.widget.HTMLTextView
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class SimpleDialog : EmaBaseDialog<SimpleDialogData>() {
    override val layoutId: Int = R.layout.dialog_simple

    override fun setupData(data: SimpleDialogData, view: View) {
        (dialogListener as? SimpleDialogListener)?.let { listener ->
            view.findViewById<Button>(R.id.bDialogSimpleYes).setOnClickListener {
                listener.onConfirmClicked()
            }

            view.findViewById<Button>(R.id.bDialogSimpleNo).setOnClickListener {
                listener.onCancelClicked()
            }

            // The cross uses the same cancel callback as the No button.
            view.findViewById<ImageView>(R.id.ivDialogSimpleCross).setOnClickListener {
                listener.onCancelClicked()
            }
        }

        view.findViewById<TextView>(R.id.tvDialogSimpleTitle).apply {
            text = data.title
            gravity = assignGravity(data.dialogTitleGravity)
            visibility = if (data.title.isNotEmpty()) View.VISIBLE else View.GONE
        }

        view.findViewById<ImageView>(R.id.ivDialogSimpleCross).apply {
            // The cross shows when showCross is set, or when both button texts are empty and no
            // button would appear; for example, cancel = "" and acceptBtnText = "" leave the cross
            // as the only control.
            visibility = if ((data.cancel.isEmpty() && data.acceptBtnText.isEmpty()) || data.showCross) View.VISIBLE else View.GONE
        }

        if (data.blackCross) {
            // SRC_IN keeps the cross icon's shape and replaces its colour with colorCalendarText.
            view.findViewById<ImageView>(R.id.ivDialogSimpleCross).setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorCalendarText), PorterDuff.Mode.SRC_IN)
        }

        view.findViewById<HTMLTextView>(R.id.tvDialogSimpleMessage).apply {
            text = data.message
            // Lets a long message scroll inside the text view.
            movementMethod = ScrollingMovementMethod()
            gravity = assignGravity(data.dialogMessageGravity)
        }

        // A non-null spannableMessage replaces the plain message set just above, so its styling
        // wins.
        if (data.spannableMessage != null) {
            view.findViewById<HTMLTextView>(R.id.tvDialogSimpleMessage).let {
                it.text = data.spannableMessage
            }
        }

        view.findViewById<Button>(R.id.bDialogSimpleYes).apply {
            text = data.acceptBtnText
            view.findViewById<ImageView>(R.id.ivDialogSimple).apply {
                if (data.icon != null) {
                    setImageDrawable(data.icon)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
                // The tint is applied even when there is no icon and the image is hidden.
                setColorFilter(data.imageTint)
            }

        }
        val constraint = view.findViewById<Button>(R.id.bDialogSimpleYes).layoutParams as ConstraintLayout.LayoutParams
        view.findViewById<Button>(R.id.bDialogSimpleNo).apply {
            // With no cancel text, the accept button spans the two guidelines; otherwise it is
            // anchored after the No button up to the parent's end.
            if (data.cancel.isEmpty()) {
                visibility = View.GONE
                view.findViewById<Button>(R.id.bDialogSimpleYes).visibility = View.VISIBLE
                constraint.startToStart = view.findViewById<Guideline>(R.id.glDialogStart).id
                constraint.endToStart = view.findViewById<Guideline>(R.id.glDialogEnd).id
            } else {
                visibility = View.VISIBLE
                view.findViewById<Button>(R.id.bDialogSimpleYes).visibility = View.VISIBLE

                constraint.startToEnd = view.findViewById<Button>(R.id.bDialogSimpleNo).id
                constraint.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }

        // This must run after the block above, which sets the accept button VISIBLE in both
        // branches; placed earlier, an empty accept text would still show the button.
        if (data.acceptBtnText.isEmpty()) {
            view.findViewById<Button>(R.id.bDialogSimpleYes).visibility = View.GONE
        }
        view.findViewById<Button>(R.id.bDialogSimpleNo).text = data.cancel

        // When false, a back press or a tap outside does not dismiss the dialog.
        this.isCancelable = data.cancelable

        // In dark mode only the title colour changes; the message and buttons keep the layout's
        // colours.
        if(requireContext().isDarkMode()){
            view.findViewById<TextView>(R.id.tvDialogSimpleTitle).setTextColor(requireContext().getColor(R.color.white))
        }

        // A height of 0 lets the layout constraints size the message
        data.proportionHeight?.let {
            view.findViewById<HTMLTextView>(R.id.tvDialogSimpleMessage).layoutParams.height = 0
        } ?: run {
            view.findViewById<HTMLTextView>(R.id.tvDialogSimpleMessage).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * LEFT and RIGHT map to START and END, so they swap sides in right-to-left layouts, and
     * JUSTIFIED maps to FILL. The when has no else, so a new enum constant will not compile until
     * it gets a branch here.
     */
    private fun assignGravity(gravity: SimpleDialogData.Gravity): Int {
        return when (gravity) {
            SimpleDialogData.Gravity.LEFT -> Gravity.START
            SimpleDialogData.Gravity.CENTER -> Gravity.CENTER
            SimpleDialogData.Gravity.RIGHT -> Gravity.END
            SimpleDialogData.Gravity.JUSTIFIED -> Gravity.FILL
        }
    }
}
