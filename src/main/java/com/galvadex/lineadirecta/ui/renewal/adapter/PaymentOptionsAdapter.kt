/*
 * Binds one row per payment option: the option's label, its total, an optional saving and,
 * depending on position, a most-chosen badge or a receipts link. Row position sets the view type,
 * and bind reads it to choose between badge and link. The receipts link calls the view model
 * directly, while the choose button goes to the listener passed in. Each bind also reports the
 * shown pay type to the view model.
 */
package com.galvadex.lineadirecta.ui.renewal.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.model.BeanTypePayModel
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.ui.renewal.fractionalPayment.FractionalPaymentViewModel
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter
import kotlin.math.absoluteValue

class PaymentOptionsAdapter(
    override val listItems: List<BeanTypePayModel>,
    private val viewModel: FractionalPaymentViewModel,
    private val itemListListener: (BeanTypePayModel, PayType) -> Unit
) : EmaRecyclerAdapter<BeanTypePayModel>() {

    override val layoutItemId = R.layout.item_payment_option

    companion object {
        private const val MOST_CHOSEN = 0
        private const val DEFAULT = 1
    }

    /**
     * Only position 0 gets MOST_CHOSEN and every later position is DEFAULT, so list order alone
     * decides which option carries the badge.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> MOST_CHOSEN
            else -> DEFAULT
        }
    }

    @SuppressWarnings("ComplexMethod")
    override fun View.bind(item: BeanTypePayModel, viewType: Int) {
        // Any pay type not listed here, including ANNUAL and a null type, falls back to the
        // single-payment label.
        val resId = when (item.payType) {
            PayType.MONTHLY -> R.string.fractional_payment_monthly
            PayType.QUARTERLY -> R.string.fractional_payment_quarterly
            PayType.BIANNUAL -> R.string.fractional_payment_biannual
            PayType.TWO_MONTHS -> R.string.fractional_payment_two_months
            PayType.FOUR_MONTHS -> R.string.fractional_payment_four_months
            PayType.TWO_CONSECUTIVE -> R.string.fractional_payment_two_months_consecutive
            PayType.THREE_CONSECUTIVE -> R.string.fractional_payment_three_months_consecutive
            PayType.FOUR_CONSECUTIVE -> R.string.fractional_payment_four_months_consecutive
            PayType.FIVE_CONSECUTIVE -> R.string.fractional_payment_five_months_consecutive
            PayType.SIX_CONSECUTIVE -> R.string.fractional_payment_six_months_consecutive
            PayType.SEVEN_CONSECUTIVE -> R.string.fractional_payment_seven_months_consecutive
            PayType.EIGHT_CONSECUTIVE -> R.string.fractional_payment_eight_months_consecutive
            PayType.NINE_CONSECUTIVE -> R.string.fractional_payment_nine_months_consecutive
            PayType.TEN_CONSECUTIVE -> R.string.fractional_payment_ten_months_consecutive
            PayType.ELEVEN_CONSECUTIVE -> R.string.fractional_payment_eleven_months_consecutive
            else -> R.string.fractional_payment_single_pay
        }
        // The resolved label is kept because it is used both as the title and as the heading
        // passed with the receipts.
        val typePay = context.getString(resId)
        findViewById<TextView>(R.id.tvPaymentOptionTitle).apply {
            text = typePay
        }
        findViewById<TextView>(R.id.tvPaymentOptionTotalPrice).apply {
            text = item.totalAmount?.toString()?.toDecimalCurrency()
        }
        findViewById<Group>(R.id.gAmount).apply {
            // The saving group shows only for a negative difference: -12.5 shows it, while 0, a
            // positive value or null hides it.
            visibility = if ((item.differenceAmount ?: 0.0) < 0.0) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tvPaymentOptionSaveUpPrice).apply {
            // The sign is dropped before formatting, so a difference of -12.5 is formatted from
            // the string 12.5.
            text = item.differenceAmount?.absoluteValue.toString().toDecimalCurrency()
        }
        findViewById<TextView>(R.id.tvPaymentOptionSeeReceipts).apply {
            isVisible(!item.receiptList.isNullOrEmpty())
        }
        findViewById<TextView>(R.id.tvPaymentOptionSaveUp).apply {
            isVisible(item.showSaveUp())
        }
        findViewById<TextView>(R.id.tvPaymentOptionSaveUpPrice).apply {
            isVisible(item.showSaveUp())
        }
        findViewById<TextView>(R.id.tvPaymentOptionMostChosen).apply {
            isVisible(viewType==MOST_CHOSEN)
        }
        // Because this call runs last, it sets the link's final visibility: shown on every row
        // except the first, whatever the receipt list holds.
        findViewById<TextView>(R.id.tvPaymentOptionSeeReceipts).apply {
            isVisible(viewType!= MOST_CHOSEN)
        }
        // A null receipt list is passed on as an empty list.
        findViewById<TextView>(R.id.tvPaymentOptionSeeReceipts).setOnClickListener {
            viewModel.goToReceipts(typePay, item.receiptList.orEmpty())
        }
        findViewById<Button>(R.id.btPaymentOptionChoose).setOnClickListener {
            // A null pay type reaches the listener as ANNUAL, the same fallback used just below.
            itemListListener.invoke(item, item.payType ?: PayType.ANNUAL)
        }

        // Runs on every bind, so the same option can be reported more than once as rows are
        // rebound.
        viewModel.onItemShowed(item.payType ?: PayType.ANNUAL)
    }
}
