/*
 * Binds each gift card in a list to a row layout. Each row shows an HTML-formatted expiry line, a
 * formatted amount and, when the card has one, a QR image loaded with Glide. Tapping the zoom icon
 * passes the row's card to the listener the caller supplied, so the host decides what happens
 * next.
 */
package com.galvadex.lineadirecta.ui.conductop.giftCards

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.widget.HTMLTextView

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ConducTopGiftCardDetailAdapter(
    override val listItems: List<ConducTopStatusModel.ConductopGift>,
    private val itemListener: (ConducTopStatusModel.ConductopGift) -> Unit
) : EmaRecyclerAdapter<ConducTopStatusModel.ConductopGift>() {
    override val layoutItemId = R.layout.item_conducttop_gift_card_detail
    override fun View.bind(
        item: ConducTopStatusModel.ConductopGift,
        viewType: Int
    ) {

        findViewById<HTMLTextView>(R.id.tvItemConducTopGiftCardDetailTextDateTitle)
            .setText(RegexUtils.fromHtml(resources.getString(R.string.conducTop_gift_card_validation_date, item.caducChequeRedim)))
        findViewById<TextView>(R.id.tvItemConducTopGiftCardDetailPrice)
            .text = String.format(
            resources.getString(R.string.conducTop_gift_card_amount,
                item.imptChequeRedim)
        )

        // Glide loads the image only when the card has a QR code. Cards without one have the image cleared.
        item.qrCode?.let {
            // Clearing in the other branch matters because rows are recycled, so a reused view
            // would otherwise keep the previous card's QR image.
            GlideApp
                .with(context)
                .load(it)
                .fitCenter()
                .into(findViewById<ImageView>(R.id.ivItemConductTopGiftCardDetailQrCode))
        } ?: GlideApp.with(context).clear(findViewById<ImageView>(R.id.ivItemConductTopGiftCardDetailQrCode))

        // Each bind sets a new listener in place of the old one, so a recycled row reports the
        // card it now shows.
        findViewById<ImageView>(R.id.ivItemConductTopGiftCardDetailZoomIcon).setOnClickListener{
            itemListener(item)
        }
    }
}
