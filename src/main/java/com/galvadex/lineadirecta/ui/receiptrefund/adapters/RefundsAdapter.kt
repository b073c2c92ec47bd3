/*
 * Shows receipt refunds as cards from layout_card_refund, each with its emission date and total
 * amount. The card type decides the extra styling. A plain refund shows the info icon. A bank
 * refund gets in-management titles, the reject background and an orange icon. A future refund
 * hides the date and gets the pending background and a black icon. Taps go to the
 * RefundAdapterListeners given at construction.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class RefundsAdapter(override val listItems: List<ResponseListReceiptsModel>, private val listener: RefundAdapterListeners): EmaRecyclerAdapter<ResponseListReceiptsModel>() {

    override val layoutItemId: Int? = R.layout.layout_card_refund

    // One view type per card type: bind changes the date, titles, background and icon only for
    // some types, so a card is reused only for an item of its own type.
    override fun getItemViewType(position: Int): Int = listItems[position].typeCard?.ordinal ?: 0

    override fun View.bind(item: ResponseListReceiptsModel, viewType: Int) {

        // Date and amount are set for every card type, so a recycled card never shows stale values
        // here.
        findViewById<TextView>(R.id.card_refund_date).text = item.dateEmission
        findViewById<TextView>(R.id.cardRefundAmountMain).text = "${item.totalAmount}".toDecimalCurrency()

        // Types other than these three, and a null typeCard, keep the layout's defaults untouched.
        when (item.typeCard) {
            ReceiptRefundCardModel.TypeCard.REFUND -> {
                findViewById<ImageView>(R.id.card_refund_icon_info).visibility = View.VISIBLE
            }
            ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK -> {
                findViewById<TextView>(R.id.cardRefundAmountTitle).text = resources.getString(R.string.refounds_in_management)
                findViewById<TextView>(R.id.card_refund_title).text = resources.getString(R.string.refounds_refound_from_bank_text)
                findViewById<ConstraintLayout>(R.id.cardRefundAmountContainer).background = ContextCompat.getDrawable(context, R.drawable.shape_receipt_background_reject)
                findViewById<ImageView>(R.id.card_refund_icon_info).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info_orange))
            }
            ReceiptRefundCardModel.TypeCard.REFUND_FUTURE -> {
                // INVISIBLE keeps the date's space in the layout, so the other views don't shift.
                findViewById<TextView>(R.id.card_refund_date).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.cardRefundAmountTitle).text = resources.getString(R.string.refounds_well_deposit)
                findViewById<ConstraintLayout>(R.id.cardRefundAmountContainer).background = ContextCompat.getDrawable(context, R.drawable.shape_receipt_background_pendpaid)
                findViewById<ImageView>(R.id.card_refund_icon_info).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_info_black))
            }
            else -> {}
        }

        // Set on every bind, replacing the previous listener, so a recycled card reports the item
        // it now shows.
        findViewById<ConstraintLayout>(R.id.card_refund_container).setOnClickListener {
            this@RefundsAdapter.listener.itemClicked(item)
        }
    }

    /**
     * Callback supplied by the adapter's creator; itemClicked receives the bound item itself, not
     * its position.
     */
    interface RefundAdapterListeners {
        fun itemClicked(item: ResponseListReceiptsModel)
    }
}
