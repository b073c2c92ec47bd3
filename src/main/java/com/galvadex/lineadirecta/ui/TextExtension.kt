/*
 * Holds TextView and EditText helpers plus text builders for supplement verification cards.
 * createTextLinks turns substrings of a view's current text into styled clickable spans.
 * addSimpleTextChangeListener forwards each change as a string and returns the watcher. htmlText
 * renders HTML or clears the view. The two parse functions map a verification type to a status
 * sentence from string resources, then prefix it with a header built by a private helper: the
 * product description for coverage changes, or the brand and model for car changes.
 */
package com.galvadex.lineadirecta.ui

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.fromHHmmsstoTimeInFormatHHmm
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.utils.fromHtml

/**
 * Each pair holds a substring to find and the listener to run when it is tapped. Call this after
 * the text is set, because the spans are laid on a copy of the current text.
 */
fun TextView.createTextLinks(
    links: Array<Pair<String, View.OnClickListener>>,
    @ColorRes color: Int = R.color.riffle_green,
    isUnderlineText: Boolean = true,
    isFakeBoldText: Boolean = true
) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = isUnderlineText
                textPaint.isFakeBoldText = isFakeBoldText
                // The span reads the TextView's own context and resolves the color resource id
                // each time it redraws.
                context?.getColor(color)?.let {
                    textPaint.color = it
                }
            }

            override fun onClick(view: View) {
                // Setting the selection to index 0 clears the highlight LinkMovementMethod leaves
                // on the tapped span before the listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // indexOf matches only the first occurrence. In "Read terms and terms", the link "terms"
        // spans indexes 5 to 10.
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // LinkMovementMethod routes touches to the ClickableSpans. Without it the links are drawn but
    // do not respond.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * The callback gets the whole new text, not just the changed part: typing "c" after "ab" gives
 * "abc". The returned watcher can later be passed to removeTextChangedListener.
 */
fun EditText.addSimpleTextChangeListener(function: (text: String?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            function(s?.toString())

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * A null argument clears the view; otherwise the string goes through fromHtml.
 */
fun TextView.htmlText(text: String?) {
    this.text = if (text != null) text.fromHtml() else null
}

/**
 * Only ENABLE_SOON uses verificationStartDate. SUCCESS fills in datePol and hourPol after passing
 * them through the domain date and hour converters. Any unlisted value returns an empty string,
 * with no car header.
 */
fun PoliceModel.SupplementVerification.parseSupplementCarChangeToText(
    context: Context,
    verificationStartDate: String = ""
): String {
    return when(this.verificationType) {
        PoliceModel.VerificationType.ENABLE_SOON -> {
            val carDescription = context.getString(
                R.string.supplement_verification_card_enable_soon,
                verificationStartDate
            )
            createCarChangeString(context, carDescription)
        }
        PoliceModel.VerificationType.PENDING -> {
            val carDescription = context.getString(
                R.string.supplement_verification_card_pending
            )
            createCarChangeString(context, carDescription)
        }
        PoliceModel.VerificationType.RETRY -> {
            val carDescription = context.getString(
                R.string.supplement_verification_card_retry
            )
            createCarChangeString(context, carDescription)
        }
        PoliceModel.VerificationType.CLAIM -> {
            val carDescription = context.getString(
                R.string.supplement_verification_card_claim
            )
            createCarChangeString(context, carDescription)
        }
        PoliceModel.VerificationType.FINISHED -> {
            val carDescription = context.getString(
                R.string.supplement_verification_card_finish
            )
            createCarChangeString(context, carDescription)
        }
        PoliceModel.VerificationType.SUCCESS -> {
            val carDescription = context.getString(
                R.string.supplement_verification_card_success,
                this.datePol.fromYYYYMMDDtoTimeInFormatDDMMYYYY(),
                this.hourPol.fromHHmmsstoTimeInFormatHHmm()
            )
            createCarChangeString(context, carDescription)
        }
        else -> ""
    }
}

/**
 * Uses the same mapping as the car version but prefixes a coverage header that names
 * productDescription. Adding a verification type means changing both when blocks.
 */
fun PoliceModel.SupplementVerification.parseSupplementCoverageChangeToText(
    context: Context,
    verificationStartDate: String = ""
): String {
    return when(this.verificationType) {
        PoliceModel.VerificationType.ENABLE_SOON -> {
            val coverageChangeDescription = context.getString(
                R.string.supplement_verification_card_enable_soon,
                verificationStartDate
            )
            createCoverageChangeString(context, coverageChangeDescription)
        }
        PoliceModel.VerificationType.PENDING -> {
            val coverageChangeDescription = context.getString(
                R.string.supplement_verification_card_pending
            )
            createCoverageChangeString(context, coverageChangeDescription)
        }
        PoliceModel.VerificationType.RETRY -> {
            val coverageChangeDescription = context.getString(
                R.string.supplement_verification_card_retry
            )
            createCoverageChangeString(context, coverageChangeDescription)
        }
        PoliceModel.VerificationType.CLAIM -> {
            val coverageChangeDescription = context.getString(
                R.string.supplement_verification_card_claim
            )
            createCoverageChangeString(context, coverageChangeDescription)
        }
        PoliceModel.VerificationType.FINISHED -> {
            val coverageChangeDescription = context.getString(
                R.string.supplement_verification_card_finish
            )
            createCoverageChangeString(context, coverageChangeDescription)
        }
        PoliceModel.VerificationType.SUCCESS -> {
            val coverageChangeDescription = context.getString(
                R.string.supplement_verification_card_success,
                this.datePol.fromYYYYMMDDtoTimeInFormatDDMMYYYY(),
                this.hourPol.fromHHmmsstoTimeInFormatHHmm()
            )
            createCoverageChangeString(context, coverageChangeDescription)
        }
        else -> ""
    }
}

/**
 * The header and the status text are joined with no separator, so any spacing must come from the
 * string resources.
 */
private fun PoliceModel.SupplementVerification.createCoverageChangeString(
    context: Context,
    coverageChangeDescription: String,
): String =
    context.getString(
        R.string.supplement_verification_coverage_change,
        this@createCoverageChangeString.productDescription
    ) + coverageChangeDescription

/**
 * brand and model fill the car change string's two arguments, in that order.
 */
private fun PoliceModel.SupplementVerification.createCarChangeString(
    context: Context,
    carChangeDescription: String,
): String =
    context.getString(
        R.string.supplement_verification_car_change,
        this@createCarChangeString.brand,
        this@createCarChangeString.model
    ) + carChangeDescription
