/*
 * Feeds a RecyclerView with promotion items, choosing a layout and view holder for each item from
 * its typeObject and binding every holder through one shared PromotionAdapterModel.
 * getItemViewType passes typeObject through, onCreateViewHolder turns that number into a holder,
 * and onBindViewHolder hands the item and adapterModel to the holder's setup. When a new list is
 * submitted, PromotionDiffCallback lets ListAdapter work out which rows moved, changed or stayed.
 */
package com.galvadex.lineadirecta.ui.promotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.ui.promotions.view_holder.AmazonPromotionViewHolder
import com.galvadex.lineadirecta.ui.promotions.view_holder.BasePromotionViewHolder
import com.galvadex.lineadirecta.ui.promotions.view_holder.CepsaPromotionViewHolder
import com.galvadex.lineadirecta.ui.promotions.view_holder.ChequePromotionViewHolder
import com.galvadex.lineadirecta.ui.promotions.view_holder.HomePromotionViewHolder
import com.galvadex.lineadirecta.ui.promotions.view_holder.PromotionAdapterModel
import com.galvadex.lineadirecta.ui.promotions.view_holder.SeparatorPromotionViewHolder

/**
 * The same adapterModel instance is given to every holder this adapter binds.
 */
class PromotionAdapter(private val adapterModel: PromotionAdapterModel)
    : ListAdapter<ListadoPromocionesModel, BasePromotionViewHolder>(PromotionDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The raw typeObject becomes the view type, so any value the list can hold must be handled
        // in onCreateViewHolder.
        return getItem(position).typeObject
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePromotionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only 0, 1, 2 and 4 get dedicated holders; any other value, such as 3 or a negative
        // number, falls to the separator layout instead of failing.
        return when (viewType) {
            0 -> AmazonPromotionViewHolder(inflater.inflate(R.layout.item_campaign_amazon, parent, false))
            1 -> CepsaPromotionViewHolder(inflater.inflate(R.layout.item_campaign_cepsa, parent, false))
            2 -> HomePromotionViewHolder(inflater.inflate(R.layout.item_campaign_home, parent, false))
            4 -> ChequePromotionViewHolder(inflater.inflate(R.layout.item_campaign_cheque, parent, false))
            else -> SeparatorPromotionViewHolder(inflater.inflate(R.layout.item_campaign_separator, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BasePromotionViewHolder, position: Int) {
        val item = getItem(position)
        // setup runs on each bind, including when a recycled holder receives a different item.
        holder.setup(item, adapterModel)
    }

    class PromotionDiffCallback : DiffUtil.ItemCallback<ListadoPromocionesModel>() {
        override fun areItemsTheSame(oldItem: ListadoPromocionesModel, newItem: ListadoPromocionesModel): Boolean {
            // Row identity is the pair codProveedor and codigoCheque, so two items that share both
            // count as the same row.
            return oldItem.codProveedor == newItem.codProveedor &&
                    oldItem.codigoCheque == newItem.codigoCheque
        }

        override fun areContentsTheSame(oldItem: ListadoPromocionesModel, newItem: ListadoPromocionesModel): Boolean {
            // Uses the model's equals; a false result for an item with the same identity makes the
            // row rebind.
            return oldItem == newItem
        }
    }
}
