/*
 * Fills a dialog layout from a ReportDialogData value: an optional image, a title, a description,
 * a question, two buttons and a close cross. Each text field is shown only when it is non-empty;
 * otherwise its view is hidden. The two buttons always get opposite red and white styles. Clicks
 * go to the host's ReportDialogListener, which is wired only when the dialog's listener implements
 * that interface.
 */
package com.galvadex.lineadirecta.dialog.report

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

class ReportDialog : EmaBaseDialog<ReportDialogData>() {

    override val layoutId: Int = R.layout.dialog_report_sent
    override fun setupData(data: ReportDialogData, view: View) {
        (dialogListener as? ReportDialogListener)?.run {
            view.findViewById<Button>(R.id.btnAccept).setOnClickListener {
                onConfirmClicked()
            }
            view.findViewById<Button>(R.id.btCancel).setOnClickListener {
                onLaterClicked()
            }
            view.findViewById<ImageView>(R.id.ivDialogReportCross).setOnClickListener {
                onBackPressed()
            }
        }

        view.findViewById<ImageView>(R.id.ivRenovation).apply {
            // A null image collapses the view with GONE, so it takes no space in the layout.
            data.image?.let {
                setImageDrawable(it)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
        // This only forces the cross visible; when the flag is false, the layout's own visibility
        // is kept.
        if (data.isButtonCloseVisibile) view.findViewById<ImageView>(R.id.ivDialogReportCross).visibility = View.VISIBLE
        // SRC_IN tints every opaque pixel of the cross with the calendar text colour.
        if (data.blackCross) {
            view.findViewById<ImageView>(R.id.ivDialogReportCross).setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorCalendarText
                ), PorterDuff.Mode.SRC_IN
            )
        }

        // An empty title hides the view, and since the data default is an empty string, callers
        // must set a title to show one.
        if (data.title != "") {
            view.findViewById<TextView>(R.id.tvRenovationTitle).apply {
                text = data.title
            }
        } else {
            view.findViewById<TextView>(R.id.tvRenovationTitle).visibility = View.GONE
        }

        // message wins over descriptionText and is parsed as HTML, while descriptionText is shown
        // as given. With message "" and descriptionText set, the plain text appears; with both
        // unset, the view is hidden.
        if (data.message != "") {
            view.findViewById<TextView>(R.id.tvRenovationDescription).apply {
                text = Html.fromHtml(data.message)
            }
        } else {
            if (data.descriptionText != null) {
                view.findViewById<TextView>(R.id.tvRenovationDescription).apply {
                    text = data.descriptionText
                }
            } else {
                view.findViewById<TextView>(R.id.tvRenovationDescription).visibility =
                    View.GONE
            }
        }

        if (data.question != "") {
            view.findViewById<TextView>(R.id.tvDialogReportQuestion).apply {
                text = data.question
            }
        } else {
            view.findViewById<TextView>(R.id.tvDialogReportQuestion).visibility =
                View.GONE
        }
        // Restyles the question as a large bold accent line, and this runs even when the question
        // view was hidden above.
        if (data.questionLikePhone) {
            view.findViewById<TextView>(R.id.tvDialogReportQuestion).apply {
                textSize = 25f
                setTypeface(null, Typeface.BOLD)
                this@ReportDialog.context?.getColor(R.color.colorAccent)?.let {
                    view.findViewById<TextView>(R.id.tvDialogReportQuestion)
                        .setTextColor(it)
                }


                // setMargins takes pixels, so the top margin of 35 is not scaled by density; the
                // cast assumes the parent supplies margin layout params.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 35, 0, 0)
                }
            }
        }

        if (data.buttonOk != "") {
            view.findViewById<Button>(R.id.btnAccept).apply {
                text = data.buttonOk
            }
        } else {
            view.findViewById<Button>(R.id.btnAccept).visibility = View.GONE
        }
        if (data.buttonLater != "") {
            view.findViewById<Button>(R.id.btCancel).apply {
                text = data.buttonLater
            }
        } else {
            view.findViewById<Button>(R.id.btCancel).visibility = View.GONE
        }
        // When firstRed is true, the later button is white and the accept button red; when it is
        // false they swap, so exactly one button is red.
        if (data.firstRed) {
            setLdaWhiteStyle(view.findViewById(R.id.btCancel))
        } else {
            setLdaRedStyle(view.findViewById(R.id.btCancel))
        }
        if (data.firstRed) {
            setLdaRedStyle(view.findViewById(R.id.btnAccept))
        } else {
            setLdaWhiteStyle(view.findViewById(R.id.btnAccept))
        }
        // This runs after all other styling, so in dark mode these colours replace whatever the
        // layout set for the title and description.
        if (requireContext().isDarkMode()) {
            view.findViewById<TextView>(R.id.tvRenovationTitle)
                .setTextColor(requireContext().getColor(R.color.white))
            view.findViewById<TextView>(R.id.tvRenovationDescription)
                .setTextColor(requireContext().getColor(R.color.davidGray))
        }
        this.isCancelable = data.cancelable
    }

    /**
     * Unlike the red style, this also replaces the font, so a red button keeps whatever typeface
     * the layout gave it.
     */
    private fun setLdaWhiteStyle(button: Button) {
        button.typeface =
            ResourcesCompat.getFont(button.context, R.font.gotham_rounded_medium_21022)
        button.background =
            ContextCompat.getDrawable(button.context, R.drawable.shape_lda_button_white)
        button.setTextColor(
            ContextCompat.getColor(
                button.context,
                R.color.colorButtonWhiteLda
            )
        )
    }

    /**
     * A selector drawable lets the background change with the button's state.
     */
    private fun setLdaRedStyle(button: Button) {
        button.background =
            ContextCompat.getDrawable(button.context, R.drawable.selector_lda_button_red)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
    }
}
