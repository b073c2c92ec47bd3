/*
 * Binds receipt rows that show each receipt's amount and its reformatted emission date. Only the
 * first row shows an info icon, which opens a popup with a fixed explanatory text. Row position
 * sets the view type, and bind uses that type to decide whether the icon is visible.
 */
package com.galvadex.lineadirecta.ui.renewal.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.showOrGone
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.model.BeanReceiptModel
import com.galvadex.lineadirecta.format
import com.galvadex.lineadirecta.ui.renewal.receipts.ReceiptsViewModel
import com.galvadex.lineadirecta.widget.popupWindow.CustomPopupWindow
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter
import java.text.ParseException
import java.text.SimpleDateFormat

class ReceiptsFractionalAdapter(
    override val listItems: List<BeanReceiptModel>,
    private val viewModel: ReceiptsViewModel
) : EmaRecyclerAdapter<BeanReceiptModel>() {

    override val layoutItemId = R.layout.item_receipt

    companion object{
        const val FIRST_ITEM = 0
        const val NORMAL_ITEM = 1
    }


    override fun View.bind(item: BeanReceiptModel, viewType: Int) {
        findViewById<TextView>(R.id.tvReceiptPrice).apply {
            text = item.amount?.toString()?.toDecimalCurrency()
        }
        findViewById<TextView>(R.id.tvReceiptDateText).apply {
            text = formatDate(item.emissionDate)
        }
        findViewById<ImageView>(R.id.ivReceiptInfo).apply {
            showOrGone(viewType == FIRST_ITEM)
        }
        findViewById<ImageView>(R.id.ivReceiptInfo).setOnClickListener {
            CustomPopupWindow.showPopUpInfo(context, it, resources.getString(R.string.my_renewal_payment_receipts_info))
        }
    }

    /**
     * Parses the date as year-month-day and rewrites it as day/month/year; a null date gives an
     * empty string, and a date that fails to parse is returned unchanged.
     */
    private fun formatDate(emissionDate: String?): String {
        val inputDate = emissionDate?.let {
            // parse(String) reads from the start of the text and may ignore anything after the
            // date, so a value with a trailing time can still parse.
            try { SimpleDateFormat("yyyy-MM-dd").parse(it) } catch (e: ParseException) { null }
        } ?: return emissionDate.orEmpty()
        return inputDate.format("dd/MM/yyyy")
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) FIRST_ITEM else NORMAL_ITEM
    }

}
