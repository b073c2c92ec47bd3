/*
 * Binds a flat list of CoverDetailModel rows into one shared row layout, choosing per item between
 * a separator, a group title and a priced line. Priced lines can append a tappable info icon and
 * colour their price by the showMoreInfo flag. Taps on the icon or on the more-info view go to the
 * optional AmountAndReceiptDetailListener with the bound item. The listener also hears whenever an
 * icon row is bound. Because rows are recycled, every branch sets visibility, text, colour and
 * font back explicitly.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab.AmountAndReceiptDetailListener
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.model.CoverDetailModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class AmountsAndReceiptsDetailTabAdapter(
    override val listItems: List<CoverDetailModel>,
    private val itemListener: AmountAndReceiptDetailListener? = null
) : EmaRecyclerAdapter<CoverDetailModel>() {
    /**
     * All rows share this one layout, so the row kind is decided only inside bind.
     */
    override val layoutItemId: Int? = R.layout.item_renewal_simple_layout

    override fun View.bind(item: CoverDetailModel, viewType: Int) {
        // Separator rows hide the whole content container and show only the divider. Both
        // visibilities are set in each branch because a recycled view may come from the other
        // kind.
        if (item.isSeparator) {
            findViewById<ConstraintLayout>(R.id.itemRenewalSimpleLayoutContainer).visibility =
                View.GONE
            findViewById<View>(R.id.itemRenewalSimpleLayoutSeparator).visibility =
                View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.itemRenewalSimpleLayoutContainer).visibility =
                View.VISIBLE
            findViewById<View>(R.id.itemRenewalSimpleLayoutSeparator).visibility =
                View.GONE
            // Group title rows show a fixed string instead of item.description, in bold with the
            // title colour, and no price. Other rows set the plain font and colour back.
            if (item.isGroupTitle) {
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText).text =
                    context.getString(R.string.loyaltyinfo_discounts_title)
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorHomeCardSumaTitle))
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText)
                    .typeface = ResourcesCompat.getFont(context, R.font.gotham_rounded_medium_21022)
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneValue).text = ""
            } else {
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText).text =
                    item.description
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText)
                    .setTextColor(ContextCompat.getColor(context, R.color.black))
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText)
                    .typeface = ResourcesCompat.getFont(context, R.font.gotham_rounded_book_21018)
                findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneValue).text =
                    item.price
                if (item.showTagSymbol) {
                    // Two trailing spaces are appended, and the spans cover only the second one.
                    // For example, with description "Plus" (length 4) the string has length 6, so
                    // the span range is [5, 6). That leaves one visible gap before the icon.
                    val str = item.description + "  "
                    val spannable = SpannableString(str)
                    val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_refund_info)
                    // ImageSpan draws the drawable at its bounds, so the icon is 42 by 42 pixels
                    // regardless of text size.
                    drawable?.setBounds(0, 0, 42, 42)
                    spannable.setSpan(
                        drawable?.let {
                            ImageSpan(
                                it,
                                ImageSpan.ALIGN_BOTTOM
                            )
                        },
                        item.description.length + 1,
                        spannable.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText).text =
                        spannable

                    // The clickable span covers the same range as the image, so tapping the icon
                    // reports this item to the listener.
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            itemListener?.onInfoClick(item)
                        }
                    }
                    spannable.setSpan(
                        clickableSpan,
                        item.description.length + 1,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The text is assigned again after the clickable span is added, so the
                    // TextView shows the spannable carrying both spans.
                    findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText).text =
                        spannable
                    // Without LinkMovementMethod the TextView does not pass touches to
                    // ClickableSpan, and the icon would not respond.
                    findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneText).movementMethod =
                        LinkMovementMethod.getInstance()
                    // This fires on every bind of an icon row, so it can repeat as the list
                    // scrolls or rebinds.
                    itemListener?.onAmountNotConsumedShowed()
                }

                // A price flagged showMoreInfo gets the bold green style. Otherwise the price
                // takes the title colour, which group title rows never reach.
                if (item.showMoreInfo) {
                    findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneValue)
                        .setTextAppearance(R.style.TextBoldRiffle14)
                    findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneValue)
                        .setTextColor(ContextCompat.getColor(context, R.color.green_ok))
                } else {
                    findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneValue)
                        .setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorHomeCardSumaTitle
                            )
                        )
                }
            }

            // This is set on every non-separator row, including group titles, and reports the
            // row's own item.
            findViewById<TextView>(R.id.itemRenewalSimpleLayoutTypeOneMoreInfo)
                .setOnClickListener { itemListener?.onInfoClick(item) }

            // The lower divider is shown only for items flagged with bottomSeparator and hidden
            // otherwise, so recycled rows never keep a stale divider.
            if (!item.bottomSeparator) {
                findViewById<View>(R.id.separator2).visibility = View.GONE
            } else {
                findViewById<View>(R.id.separator2).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Using the position as the id keeps ids tied to slots rather than items. An id stays with the
     * same item only while the list order is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
