/*
 * Adapter for a renewal screen that shows a list of receipt rows, each drawn from one of five
 * layouts chosen by the item's `typeObject`. `getItemViewType` reads that type,
 * `enableMultiViewHolder` inflates the matching layout, and `bind` switches on the same type to
 * fill it, so these three must stay in step. Rows can be plain receipts, a return card, a discount
 * card with a phone number, a paid receipt, or a transfer refund. Taps and display events go out
 * through `itemListener`, the optional `AmountsAndReceiptListener` and `phoneManager`.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.ConditionalRefundType
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.TablaRecibo
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.AmountsAndReceiptListener
import com.galvadex.lineadirecta.widget.popupWindow.CustomPopupWindow

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * The order of `listItems` matters, because only the row at index 0 can show the amount info icon.
 * `isAnnual` suppresses that icon for every row. The optional listener is called with `?.`, so
 * leaving it null just drops those events.
 */
class AmountsAndReceiptsReceiptsAdapter(
    override val listItems: List<TablaRecibo>,
    val context: Context,
    val phoneListManager: PhoneListManager,
    val phoneManager: PhoneManager,
    val police: PoliceModel,
    private val isAnnual: Boolean = false,
    private val onItemClickListener: AmountsAndReceiptListener? = null,
    val itemListener: ((ResponseListReceiptsModel?) -> Unit),
) : EmaRecyclerAdapter<TablaRecibo>() {

    /**
     * Default row layout; the same layout is the fallback inflated for view types the factory does
     * not list.
     */
    override val layoutItemId: Int = R.layout.item_renewal_receipts

    /**
     * `viewType` here is the value from `getItemViewType`, so each branch finds only ids that
     * exist in the layout inflated for that type. Types 1 and 2 share one card layout. Any other
     * type has no branch and leaves the inflated view as the layout defines it.
     */
    override fun View.bind(item: TablaRecibo, viewType: Int) {
        val itemView = this
        when (viewType) {
            0 -> {
                // True only when the model, its discount list and a discount whose upper-cased
                // reason starts with "DEV" all exist; `== true` turns a null chain into false.
                val isTransferDiscount = item.responseListReceiptsModel?.listReceiptsDiscounts?.any {
                    it.reason!!.uppercase().startsWith("DEV")
                } == true
                // A date containing a dash is parsed by `toTimeStampFromDashYYYYMMDD` and
                // reformatted by `toFormatDDMMYYYY`. Any other string is shown as stored. A null
                // date falls to the else branch and clears the text.
                itemView.findViewById<TextView>(R.id.tvRenewalReceiptsDate).text =
                    if (item.fechaVctoR?.contains("-") == true) item.fechaVctoR?.toTimeStampFromDashYYYYMMDD()
                        ?.toFormatDDMMYYYY() else item.fechaVctoR
                // Spaces are stripped from the formatted currency in this plain amount.
                itemView.findViewById<TextView>(R.id.tvRenewalReceiptAmount).text =
                    item.imptRecibo.toString().toDecimalCurrency().replace(" ", "")
                // `indexOf` matches by equality, so with equal items only the first one counts as
                // index 0. For example, the first row of a non-annual list with no transfer
                // discount shows the icon.
                itemView.findViewById<ImageView>(R.id.ivRenewalReceiptAmountInfo).isVisible =
                    listItems.indexOf(item) == 0 && !isAnnual && !isTransferDiscount
                // The listener is set even when the icon is hidden; a hidden icon cannot be
                // tapped.
                itemView.findViewById<ImageView>(R.id.ivRenewalReceiptAmountInfo).setOnClickListener {
                    CustomPopupWindow.showPopUpInfo(
                        itemView.context,
                        it,
                        itemView.resources.getString(R.string.my_renewal_payment_receipts_info)
                    )
                }
                // In a transfer discount the three discount views replace the plain amount, and
                // otherwise the reverse, via the project's `isVisible(Boolean)` extension.
                itemView.findViewById<TextView>(R.id.tvRenewalReceiptAmountDiscounted)
                    .isVisible(isTransferDiscount)
                itemView.findViewById<TextView>(R.id.tvRenewalReceiptDiscountAmount)
                    .isVisible(isTransferDiscount)
                itemView.findViewById<TextView>(R.id.tvRenewalReceiptsInfo)
                    .isVisible(isTransferDiscount)
                itemView.findViewById<TextView>(R.id.tvRenewalReceiptAmount)
                    .isVisible(!isTransferDiscount)
                // When there is no transfer discount, the discount texts are not reset; they stay
                // hidden by the visibility calls above.
                if (isTransferDiscount) {
                    // The gross amount is inserted into an HTML string resource and rendered
                    // through `RegexUtils.fromHtml`.
                    itemView.findViewById<TextView>(R.id.tvRenewalReceiptAmountDiscounted).text =
                        RegexUtils.fromHtml(
                            itemView.context.getString(
                                R.string.my_renewal_payment_receipts_transfer_info_amount_text,
                                item.grossAmount.toString().toDecimalCurrency()
                            )
                        )
                    // Unlike the plain amount, this net amount keeps the spaces from
                    // `toDecimalCurrency`.
                    itemView.findViewById<TextView>(R.id.tvRenewalReceiptDiscountAmount).text =
                        item.imptRecibo.toString().toDecimalCurrency()
                    // `ConditionalRefundType.MULTIPLE` selects the wording for several receipts;
                    // every other value, including null, gets the single wording.
                    itemView.findViewById<TextView>(R.id.tvRenewalReceiptsInfo).text =
                        if (item.conditionalRefundType == ConditionalRefundType.MULTIPLE) {
                            itemView.context.getString(R.string.my_renewal_payment_receipts_transfer_info_amount_multiple)
                        } else {
                            itemView.context.getString(R.string.my_renewal_payment_receipts_transfer_info_amount)
                        }
                }
            }

            // Return card: the title gets the receipt amount formatted into the string resource.
            1 -> {
                // Devolution
                itemView.findViewById<TextView>(R.id.cardRenewalContainerMomentCreatedTitle).text =
                    String.format(
                        itemView.context.getString(R.string.my_renewal_amounts_and_receipts_card_return),
                        item.imptRecibo.toString().toDecimalCurrency()
                    )
                // Return with multiple receipts or 1 receipt
                itemView.findViewById<TextView>(R.id.cardRenewalContainerMomentCreatedSubtitle).text =
                    itemView.context.getString(
                        when (item.countElements) {
                            // Only a count of exactly 1 gets the single-receipt description. Any
                            // other count, including 0, gets the first-receipt variant.
                            1 -> R.string.my_renewal_amounts_and_receipts_card_return_description
                            else -> R.string.my_renewal_amounts_and_receipts_card_return_description_first_recipe
                        }
                    )
            }

            // Discount card: same title and subtitle rules as the return card, plus a callable
            // phone row.
            2 -> {
                // Discount
                itemView.findViewById<TextView>(R.id.cardRenewalContainerMomentCreatedTitle).text =
                    String.format(
                        itemView.context.getString(R.string.my_renewal_amounts_and_receipts_card_discount),
                        item.imptRecibo.toString().toDecimalCurrency()
                    )
                // As in the return card, `countElements` of 1 picks the single description, and
                // all other values pick the first-receipt wording.
                itemView.findViewById<TextView>(R.id.cardRenewalContainerMomentCreatedSubtitle).text =
                    itemView.context.getString(
                        when (item.countElements) {
                            1 -> R.string.my_renewal_amounts_and_receipts_card_discount_description
                            else -> R.string.my_renewal_amounts_and_receipts_card_discount_description_first_receipt
                        }
                    )
                // Discount phone number
                itemView.findViewById<LinearLayout>(R.id.cardRenewalContainerMomentCreatedPhone).isVisible =
                    true
                // HOME policies use the home number and every other policy type uses the motor
                // number. Both are split into groups of 3 characters with spaces. This spaced
                // string is both shown and passed to `launchPhoneIntent`.
                val discountPhoneNumber = when (police.type) {
                    PoliceModel.Type.HOME -> phoneListManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                        .addCharactersDivideWithSpaces(3)

                    else -> phoneListManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                        .addCharactersDivideWithSpaces(3)
                }

                // The grouped number is formatted into the phone description resource.
                itemView.findViewById<TextView>(R.id.renewalPriceCallMomentPhone).text= String.format(
                    itemView.context.getString(R.string.renewal_dashboard_discount_description_phone),
                    discountPhoneNumber,
                )
                // Tapping anywhere in the phone row dials, not only the number text.
                itemView.findViewById<LinearLayout>(R.id.cardRenewalContainerMomentCreatedPhone).setOnClickListener {
                    phoneManager.launchPhoneIntent(discountPhoneNumber)
                }

                // Under `isPenelope()` the number is tinted with `color_ruby` from the current
                // theme. Otherwise it keeps the layout colour.
                if(isPenelope()){
                    itemView.findViewById<TextView>(R.id.renewalPriceCallMomentPhone).setTextColor(itemView.resources.getColor(R.color.color_ruby, itemView.context.theme))
                }
            }
    
            // Paid receipt row; in dark mode its card elevation is set to 0.
            3 -> {
                if (itemView.context.isDarkMode()) {
                    itemView.findViewById<CardView>(R.id.cvMain).cardElevation = 0f
                }
                // Same transfer-discount test as type 0; it hides the info icon and picks the
                // gross amount text.
                val isTransferDiscount =
                    item.responseListReceiptsModel?.listReceiptsDiscounts?.any {
                        it.reason!!.uppercase().startsWith("DEV")
                    } == true

                itemView.findViewById<TextView>(R.id.tvRenewalReceiptsPaidAmount).text =
                    item.imptRecibo.toString().toDecimalCurrency().replace(" ", "")
                // The same index-0, non-annual, no-transfer rule as type 0 applies to this icon.
                itemView.findViewById<ImageView>(R.id.ivRenewalReceiptsAmount).isVisible =
                    listItems.indexOf(item) == 0 && !isAnnual && !isTransferDiscount
                itemView.findViewById<ImageView>(R.id.ivRenewalReceiptsAmount).setOnClickListener {
                    CustomPopupWindow.showPopUpInfo(
                        itemView.context,
                        it,
                        itemView.resources.getString(R.string.my_renewal_payment_receipts_info)
                    )
                }
                val text = itemView.findViewById<TextView>(R.id.tvDownloadReceipt)
                // The download tap passes the item's `responseListReceiptsModel` to
                // `itemListener`; that value can be null.
                text.setOnClickListener {
                    itemListener.invoke(
                        item.responseListReceiptsModel
                    )
                }

                // The else branch clears the text, so a recycled paid row never shows the gross
                // amount of a previous row.
                if (isTransferDiscount)
                    itemView.findViewById<TextView>(R.id.tvRenewalReceiptAmountDiscounted).text =
                        RegexUtils.fromHtml(
                            itemView.context.getString(
                                R.string.my_renewal_payment_receipts_transfer_info_amount_text,
                                item.grossAmount.toString().toDecimalCurrency()
                                    .replace(
                                        " ",
                                        ""
                                    )
                            )
                        )
                else
                    itemView.findViewById<TextView>(R.id.tvRenewalReceiptAmountDiscounted).text = null
                // This fires on every bind of a paid row, so scrolling it back into view or
                // rebinding calls it again.
                onItemClickListener?.onReceiptPaidShowed()
            }

            // Transfer refund row: the amount is shown without spaces, followed by info text that
            // ends in a tappable icon.
            4 -> {
                itemView.findViewById<TextView>(R.id.tvRenewalReceiptAmount).text =
                    item.imptRecibo.toString().toDecimalCurrency().replace(" ", "")
                // `MULTIPLE` selects the multiple-receipts text, and any other refund type uses
                // the single one.
                val text = if (item.conditionalRefundType == ConditionalRefundType.MULTIPLE) {
                    itemView.context.getString(R.string.my_renewal_payment_receipts_transfer_info_multiple)
                } else {
                    itemView.context.getString(R.string.my_renewal_payment_receipts_transfer_info)
                }
                // Two trailing spaces are appended. The spans cover `text.length + 1` to the end,
                // which is only the second space. For example, a 10-character text gives length 12
                // and a span over index 11.
                val builder = SpannableString("$text  ")
                // If the drawable cannot be loaded, nothing in this block runs and the info view
                // keeps its layout text.
                AppCompatResources.getDrawable(itemView.context, R.drawable.ic_refund_info)
                    ?.let { icon ->
                        icon.setBounds(0, 0, 42, 42)
                        builder.setSpan(
                            ImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM),
                            text.length + 1,
                            builder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // The text is assigned here with only the image span, then assigned again
                        // below once the click span is added.
                        itemView.findViewById<TextView>(R.id.tvRenewalReceiptsInfo).text = builder
                        // The click span covers the same single character as the image, so only a
                        // tap on the icon calls `onInfoClicked`.
                        builder.setSpan(object : ClickableSpan() {
                            override fun onClick(textView: View) {
                                onItemClickListener?.onInfoClicked()
                            }
                        }, text.length + 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // This assignment is the one that carries both the image span and the
                        // click span.
                        itemView.findViewById<TextView>(R.id.tvRenewalReceiptsInfo).text = builder
                        // Without `LinkMovementMethod`, the `TextView` would not pass taps to the
                        // `ClickableSpan`.
                        itemView.findViewById<TextView>(R.id.tvRenewalReceiptsInfo).movementMethod =
                            LinkMovementMethod.getInstance()
                    }
            }
        }
    }
    /**
     * The item's `typeObject` drives both the layout inflated and the `bind` branch used.
     */
    override fun getItemViewType(position: Int): Int {
        return listItems[position].typeObject
    }
    /**
     * Types 1 and 2 inflate the same card layout. Any unlisted type falls back to the plain
     * receipt layout.
     */
    override val enableMultiViewHolder: (parent: ViewGroup, viewType: Int) -> EmaAdapterViewHolder =
        { parent: ViewGroup, viewType: Int ->
            when (viewType) {
                0 -> this.EmaAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_renewal_receipts, parent, false), viewType
                )
                1 -> this.EmaAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_card_renewal_moment_created, parent, false),
                    viewType
                )
                2 -> this.EmaAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_card_renewal_moment_created, parent, false),
                    viewType
                )
                3 -> this.EmaAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_renewal_receipts_paid, parent, false),
                    viewType
                )
                4 -> this.EmaAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_renewal_receipts_transfer, parent, false),
                    viewType
                )



                else -> this.EmaAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_renewal_receipts, parent, false),
                    viewType
                )
            }
        }


    /**
     * Ids are only positions, so they change when items are inserted or removed and do not follow
     * a particular receipt.
     */
    override fun getItemId(position: Int): Long = position.toLong()

}
