/*
 * Shows a heading row in the promotions list by writing the item's tipoCampana into one text view.
 */
package com.galvadex.lineadirecta.ui.promotions.view_holder

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel

class SeparatorPromotionViewHolder(view: View) : BasePromotionViewHolder(view) {

    /**
     * The view is looked up once, on first use, and reused each time the holder is rebound.
     */
    private val tvSeparatorCampaign: TextView by lazy {
        view.findViewById(R.id.tvSeparatorCampaign)
    }

    override fun setup(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel) {
        tvSeparatorCampaign.text = item.tipoCampana
    }
}
