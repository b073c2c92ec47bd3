/*
 * Shows a refund screen's receipts as cards in a RecyclerView, with a standard receipt card and a
 * separate renovation-insurance card. The view type comes from each item's kind, and that picks
 * both the layout inflated and the bind routine. Receipt cards are first set to a paid-looking
 * default, then the branch for the item's TypeCard changes colours, tags and buttons. Taps are
 * forwarded to a ReceiptAdapterListeners instance, or to a lambda for downloads. Holders are
 * marked non-recyclable, so each bind starts from a freshly inflated layout.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.toStringWithLeftZeros
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel.TypeCard
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter
import es.babel.easymvvm.android.ui.EmaViewHolder

/**
 * The list is read by index for view types and scanned whole when receipt cards are bound, so it
 * must not change while the adapter shows it. The state is kept only to be passed back when the
 * renovation link is tapped.
 */
class ReceiptsAdapter(
    override val listItems: List<ResponseListReceiptsModel>,
    private val cardListener: ReceiptAdapterListeners,
    private val itemListener: (item: ResponseListReceiptsModel) -> Unit,
    private val state: ReceiptsRefundState
) :
    EmaRecyclerAdapter<ResponseListReceiptsModel>() {

    var enablePayButton: Boolean = true
    /**
     * Default layout for the base adapter; the multi-view-holder lambda below decides what is
     * actually inflated per view type.
     */
    override val layoutItemId: Int = R.layout.layout_card_receipt

    /**
     * Runs with the parent ViewGroup as receiver, so context and this refer to the parent;
     * inflating with attachToRoot false lets the RecyclerView attach the row itself.
     */
    override val enableMultiViewHolder: ViewGroup.(viewType: Int) -> EmaAdapterViewHolder =
        { optType ->
            when (optType) {
                0 -> {
                    EmaAdapterViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.layout_card_receipt, this, false),
                        optType
                    )
                }
                // Only kind 1 gets the renovation-insurance layout; every other value, including
                // unknown ones, falls back to the standard receipt card.
                1 -> {
                    EmaAdapterViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.layout_card_receipt_renovation_insurance, this, false),
                        optType
                    )
                }
                else -> {
                    EmaAdapterViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.layout_card_receipt, this, false),
                        optType
                    )
                }
            }
        }

    /**
     * Uses the item's kind directly as the view type, so a row of kind 1 is inflated and bound as
     * a renovation card.
     */
    override fun getItemViewType(position: Int): Int {
        return listItems[position].kind
    }

    override fun onBindViewHolder(holder: EmaViewHolder<ResponseListReceiptsModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Binding below does not reset every view (for example the amount background or the
        // pending tag text), so stopping reuse keeps one card's state from showing on another.
        holder.setIsRecyclable(false)
    }

    override fun View.bind(item: ResponseListReceiptsModel, viewType: Int) {
        // Switches on item.kind rather than on viewType; both come from the same field, so the
        // layout and the bind routine always match.
        when (item.kind){
            1 -> bindRenovation(this)
            else -> bindReceipt(this, item)
        }
    }

    private fun bindRenovation(root: View) {
        // Recolours the link only when isPenelope() is false; otherwise the colour from the layout
        // stays.
        if (!isPenelope())
            root.findViewById<TextView>(R.id.consultRenovationInsurance).setTextColor(
                root.resources.getColor(
                    R.color.colorAccent, root.context.theme
                )
            )
        // Passes back the state given to the constructor, not data from the row.
        root.findViewById<TextView>(R.id.consultRenovationInsurance).setOnClickListener {
            cardListener.goToRenovation(state)
        }
    }

    private fun bindReceipt(root: View, item: ResponseListReceiptsModel) = with(item) {
        root.findViewById<TextView?>(R.id.card_receipt_date).text = dateEmission
        root.findViewById<TextView?>(R.id.card_receipt_title).text =
            if (paymentType == "ANUAL")
                root.resources.getString(R.string.receipts_anual_pay)
            else
                root.resources.getString(
                    R.string.receipts_count_text,
                    order?.let { it.toStringWithLeftZeros() }
                )
        root.findViewById<TextView>(R.id.card_receipt_amount_main).text =
            rawAmount.toString().toDecimalCurrency()

        // The discount is shown as a negative amount, e.g. a sumaDiscount formatting as 5,00 is
        // displayed as -5,00.
        root.findViewById<TextView>(R.id.card_receipt_discount_amount_value_disc).text =
            "-${sumaDiscount.toString().toDecimalCurrency()}"

        root.findViewById<TextView>(R.id.card_receipt_discount_amount_value_final).text =
            totalAmount.toString().toDecimalCurrency()

        //Init all elements
        root.findViewById<TextView>(R.id.card_receipt_tags_paid).isVisible = true
        // These defaults are the paid look; each TypeCard branch below only changes what differs
        // from it.
        root.findViewById<TextView>(R.id.card_receipt_tags_rejected).isVisible = false
        root.findViewById<Button>(R.id.card_receipt_icon_pay_with_card).isVisible = false
        root.findViewById<TextView>(R.id.card_receipt_tags_pending).isVisible = false
        // Enabled only for the first REJECTED_PAY item in the whole list. With items [PAID,
        // REJECTED_PAY A, REJECTED_PAY B], A gets true and B false.
        root.findViewById<Button>(R.id.card_receipt_icon_pay_with_card).isEnabled =
            listItems.filter {
                it.typeCard == TypeCard.REJECTED_PAY
            }.let {
                it.isNotEmpty() && item == it.first()
            }
        root.findViewById<ImageView>(R.id.card_receipt_discount_icon_info).isVisible = false
        root.findViewById<ConstraintLayout>(R.id.card_receipt_discount_amount_container).isVisible =
            false

        when (typeCard) {
            TypeCard.PAID -> {
                clickButtonDownload(root, item)
            }
            // Both pending kinds share the pending colours, show the discount box and info icon,
            // and hide the download button.
            TypeCard.PENDING_SEND, TypeCard.PENDING_SEND_TO_BANK -> {
                root.findViewById<ConstraintLayout>(R.id.card_receipt_amount_container).background =
                    ContextCompat.getDrawable(root.context, R.drawable.shape_receipt_background_pendpaid)
                root.findViewById<TextView>(R.id.card_receipt_tags_paid).isVisible = false
                root.findViewById<TextView>(R.id.card_receipt_tags_pending).isVisible = true
                root.findViewById<ConstraintLayout>(R.id.card_receipt_discount_amount_container).isVisible =
                    true
                root.findViewById<ConstraintLayout>(R.id.card_receipt_discount_amount_container).background =
                    ContextCompat.getDrawable(
                        root.context,
                        R.drawable.shape_receipt_background_pendpaid_discount
                    )
                root.findViewById<ImageView>(R.id.card_receipt_discount_icon_info).isVisible = true
                root.findViewById<ImageView>(R.id.card_receipt_discount_icon_info).background =
                    ContextCompat.getDrawable(root.context, R.drawable.ic_info_black)
                root.findViewById<Button>(R.id.buttonDownloadReceipts).isVisible = false

                // Only cards sent to the bank change the pending tag text; plain pending keeps the
                // layout's text.
                if (typeCard == TypeCard.PENDING_SEND_TO_BANK)
                    root.findViewById<TextView>(R.id.card_receipt_tags_pending).text =
                        root.resources.getString(
                            R.string.receipts_tags_sent_bank
                        )
            }
            TypeCard.POSTPONED_PAYMENT -> {
                root.findViewById<ConstraintLayout>(R.id.card_receipt_amount_container).background =
                    ContextCompat.getDrawable(root.context, R.color.colorReceiptCardPost)
                root.findViewById<ConstraintLayout>(R.id.card_receipt_discount_amount_container).isVisible =
                    true
                root.findViewById<ImageView>(R.id.card_receipt_icon_info).isVisible = true
                root.findViewById<ImageView>(R.id.card_receipt_discount_icon_info).isVisible = true
                root.findViewById<ImageView>(R.id.card_receipt_discount_icon_info).background =
                    ContextCompat.getDrawable(root.context, R.drawable.ic_info_green)
                // Postponed payments can still be downloaded, like paid ones.
                clickButtonDownload(root, item)
            }
            TypeCard.REJECTED_PAY -> {
                root.findViewById<ConstraintLayout>(R.id.card_receipt_amount_container).background =
                    ContextCompat.getDrawable(
                        root.context,
                        R.drawable.shape_receipt_background_reject
                    )
                root.findViewById<TextView>(R.id.card_receipt_tags_paid).isVisible = false
                root.findViewById<TextView>(R.id.card_receipt_tags_rejected).isVisible = true
                root.findViewById<Button>(R.id.card_receipt_icon_pay_with_card).isVisible = true
                // Same first-rejected rule as the default above. first {} cannot throw here,
                // because this item is itself REJECTED_PAY.
                root.findViewById<Button>(R.id.card_receipt_icon_pay_with_card).isEnabled =
                    item == listItems.first {
                        it.typeCard == TypeCard.REJECTED_PAY
                    }
                root.findViewById<Button>(R.id.card_receipt_icon_pay_with_card)
                    .setOnClickListener {
                        cardListener.buttonPaymentListener(item)
                    }

                // For a rejected receipt the main amount shows the total after discounts instead
                // of the raw amount.
                root.findViewById<TextView>(R.id.card_receipt_amount_main).text =
                    totalAmount.toString().toDecimalCurrency()

                root.findViewById<Button>(R.id.buttonDownloadReceipts).isVisible = false
            }
            else -> {
            }
        }

        root.findViewById<ConstraintLayout>(R.id.card_receipt_container).setOnClickListener {
            // Compares with true so that null flags count as false; cards with no discount ignore
            // the tap.
            if (item.hasSumaDiscount == true || item.hasDiscounts == true) {
                cardListener.infoClicked(item)
            }

        }

    }

    /**
     * Shows the download button and sends its tap to the constructor's itemListener lambda, not to
     * cardListener.
     */
    private fun clickButtonDownload(root: View, item: ResponseListReceiptsModel) {
        root.findViewById<Button>(R.id.buttonDownloadReceipts).isVisible = true
        root.findViewById<Button>(R.id.buttonDownloadReceipts).setOnClickListener {
            itemListener.invoke(item)
        }
    }

    /**
     * Callbacks from card widgets back to the screen, each given the bound item or, for
     * renovation, the adapter's state.
     */
    interface ReceiptAdapterListeners {
        /**
         * Called when a receipt card is tapped and it has a discount flag set.
         */
        fun infoClicked(item: ResponseListReceiptsModel)

        /**
         * Called from the pay-with-card button, which is shown only on rejected receipts.
         */
        fun buttonPaymentListener(item: ResponseListReceiptsModel)

        fun buttonDownloadReceipt(item: ResponseListReceiptsModel, position: Int)

        /**
         * Called from the renovation card's consult link with the state given to the constructor.
         */
        fun goToRenovation(state: ReceiptsRefundState)
    }
}
