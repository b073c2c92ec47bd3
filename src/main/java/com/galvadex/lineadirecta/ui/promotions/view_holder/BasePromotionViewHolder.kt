package com.galvadex.lineadirecta.ui.promotions.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel

/**
 * Common type for promotion rows, so every row kind is bound through the same setup call.
 */
abstract class BasePromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Make a setup of the view
     *
     * @param item It is the item the view is related to
     */
    abstract fun setup(item: ListadoPromocionesModel, adapterModel: PromotionAdapterModel)
}
