/*
 * Renders each receipt discount as one line of HTML text in tvldaCard. Reasons beginning with
 * "DEV", in any case, are described from the shared conditionalRefund: by address for a home, or
 * by brand and plate for a vehicle. Each bind of such a row calls itemListener. Other reasons are
 * shown with their words in title case. Amounts are turned into strings and passed through
 * toDecimalCurrency before going into the string resources.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.adapters

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.model.ConditionalRefund
import com.galvadex.lineadirecta.domain.model.ConditionalRefundType
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ReceiptDiscountModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ReceiptsDiscountsAdapter(override val listItems: List<ReceiptDiscountModel>, private val policeModel: PoliceModel?, private val conditionalRefund: ConditionalRefund?, private val itemListener: () -> Unit): EmaRecyclerAdapter<ReceiptDiscountModel>() {

    override val layoutItemId: Int? = R.layout.item_receipts_discounts

    override fun View.bind(item: ReceiptDiscountModel, viewType: Int) {

        // Reasons starting with "DEV" are conditional refunds tied to the insured home or vehicle
        if (item.reason.toUpperCase().startsWith("DEV")) {
            // Generic wording, used only when indVehicle is neither HOME nor MOTOR, which includes
            // a null conditionalRefund.
            val text = context.resources.getString(
                    R.string.receipts_discounts_conditional_refund_multiple,
                    "${item.amount}".toDecimalCurrency()
            )
            // A null conditionalRefund makes the subject null, so it falls to else; in the HOME
            // and MOTOR branches it is known to be non-null.
            findViewById<TextView>(R.id.tvldaCard).text = when (conditionalRefund?.indVehicle) {
                ConditionalRefundType.HOME -> RegexUtils.fromHtml(
                        context.resources.getString(
                                R.string.receipts_discounts_conditional_refund_home,
                                conditionalRefund.address,
                                "${item.amount}".toDecimalCurrency()
                        )
                )
                ConditionalRefundType.MOTOR -> RegexUtils.fromHtml(
                        context.resources.getString(
                                R.string.receipts_discounts_conditional_refund_motor,
                                conditionalRefund.brand,
                                conditionalRefund.plate,
                                "${item.amount}".toDecimalCurrency()
                        )
                )
                else -> RegexUtils.fromHtml(text)
            }

            // Fires on every bind of a DEV row, so a row scrolled back into view calls it again.
            itemListener.invoke()
        } else {
            var str = ""
            // Each space-separated word is lowercased and then its first letter capitalized, with
            // a space after every word, so "DESCUENTO TARJETA" becomes "Descuento Tarjeta " with a
            // trailing space.
            item.reason.split(" ").forEach {  str += "${it.toLowerCase().capitalize()} " }
            findViewById<TextView>(R.id.tvldaCard)
                    .text = RegexUtils.fromHtml(
                    context.resources.getString(
                            R.string.receipts_discounts_lda_card,
                            str,
                            "${item.amount}".toDecimalCurrency()
                    )
            )
        }
    }
}
