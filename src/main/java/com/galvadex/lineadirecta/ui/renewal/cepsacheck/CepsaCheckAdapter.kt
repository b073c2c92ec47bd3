/*
 * Binds each voucher item into the cepsa_check_item row. The amount is formatted through a string
 * resource, the code is shown as text and the optional bitmap goes into the QR image view. The
 * item list given to the constructor is the adapter's own listItems, and layoutItemId names the
 * row layout.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsacheck

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.model.PromotionsCepsaVouchersPresModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import java.io.Serializable

class CepsaCheckAdapter(
    override val listItems: MutableList<CepsaCheckItemModel>
) : EmaRecyclerAdapter<CepsaCheckAdapter.CepsaCheckItemModel>() {

    override val layoutItemId = R.layout.cepsa_check_item

    override fun View.bind(item: CepsaCheckItemModel, viewType: Int) {
        with(findViewById<TextView>(R.id.tvCepsaCheckAmount)) {
            // The voucher amount fills the placeholder in cepsa_check_amount_value, so the
            // displayed wording comes from the resource.
            text = resources.getString(
                R.string.cepsa_check_amount_value,
                item.voucher.voucherAmount
            )
        }
        with(findViewById<TextView>(R.id.tvCepsaCheckCode)) {
            text = item.voucher.voucherCode
        }
        with(findViewById<ImageView>(R.id.ivCepsaCheckQrCode)) {
            // A null image is passed as is to setImageBitmap.
            setImageBitmap(item.image)
        }
    }

    /**
     * Pairs a voucher with its picture and is Serializable. The image defaults to null until one
     * is supplied.
     */
    data class CepsaCheckItemModel(
        val voucher: PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers,
        val image: Bitmap? = null
    ) : Serializable

}
