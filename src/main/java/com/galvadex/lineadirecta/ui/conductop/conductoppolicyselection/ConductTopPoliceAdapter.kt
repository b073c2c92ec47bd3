/*
 * Binds each policy into an item_police_selector row. Vehicle policies also fill the brand, model
 * and plate text, and every row loads its image through Glide with a car placeholder while loading
 * and on failure. Tapping a row hands its item to itemListener.
 */
package com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.inject.GlideApp

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ConductTopPoliceAdapter(
    override val listItems: List<PoliceModel>,
    private val itemListener: (PoliceModel) -> Unit
) :
    EmaRecyclerAdapter<PoliceModel>() {
    override val layoutItemId: Int = R.layout.item_police_selector

    override fun View.bind(
        item: PoliceModel,
        viewType: Int
    ) {
        // Only PoliceVehicleModel items carry brand, model and plate, so other policy types skip
        // these three text views.
        if (item is PoliceVehicleModel) {
            findViewById<TextView>(R.id.tvSelectorItemBrand).text = item.brand
            findViewById<TextView>(R.id.tvSelectorItemModel).text = item.model
            findViewById<TextView>(R.id.tvSelectorItemPlate).text = item.plate
        }
        GlideApp.with(context).load(item.urlImage)
            .fitCenter()
            .placeholder(R.drawable.ic_car_placeholder)
            .error(R.drawable.ic_car_placeholder)
            .into(findViewById<ImageView>(R.id.ivSelectorItemIcon))
        setOnClickListener { itemListener(item) }
    }
}
