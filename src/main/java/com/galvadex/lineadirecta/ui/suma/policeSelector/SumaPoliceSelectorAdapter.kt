/*
 * Binds the user's policies into selectable rows. Vehicle policies show brand and plate, and home
 * policies show a formatted address. Each row loads a logo with a placeholder chosen by policy
 * type and ticks the checkbox of the selected policy. Clicks go to itemListener, but the adapter
 * never changes policeSelected itself. The caller must set it and rebind for the tick to move.
 */
package com.galvadex.lineadirecta.ui.suma.policeSelector

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.inject.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * When twoBusiness is true, LDA and PENELOPE policies show fixed brand logos instead of their
 * urlImage. policeSelected is matched by reference, not by equality.
 */
class SumaPoliceSelectorAdapter(override val listItems: List<PoliceModel>, var twoBusiness: Boolean = false, var policeSelected: PoliceModel? = null, private val itemListener: (PoliceModel) -> Unit): EmaRecyclerAdapter<PoliceModel>() {

    override val layoutItemId: Int = R.layout.item_policy

    override fun View.bind(item: PoliceModel, viewType: Int) {
        (item as? PoliceVehicleModel)?.let { policeVehicle ->
            findViewById<TextView>(R.id.tvItemPolicyCarBrand).text = policeVehicle.brand
            findViewById<TextView>(R.id.tvItemPolicyDescrition).text = policeVehicle.plate
        } ?: (item as? PoliceHomeModel)?.let { policeHomeModel ->
            findViewById<TextView>(R.id.tvItemPolicyCarBrand).text = context.getString(R.string.suma_police_selector_street, policeHomeModel.address.viaType, policeHomeModel.address.name)
            findViewById<TextView>(R.id.tvItemPolicyDescrition).text = context.getString(R.string.suma_police_selector_street_number, policeHomeModel.address.number, policeHomeModel.address.floor, policeHomeModel.address.door)
        }

        // Update car logo
        val placeholder = when (item.type) {
            PoliceModel.Type.CAR -> R.drawable.ic_car_placeholder
            PoliceModel.Type.MOTORBIKE -> R.drawable.ic_placeholder_moto
            PoliceModel.Type.HOME -> R.drawable.ic_home_placeholder
        }
        // The error drawable is the same as the placeholder for every type, so a failed load keeps
        // the type icon.
        val error = when (item.type) {
            PoliceModel.Type.CAR -> R.drawable.ic_car_placeholder
            PoliceModel.Type.MOTORBIKE -> R.drawable.ic_placeholder_moto
            PoliceModel.Type.HOME -> R.drawable.ic_home_placeholder
        }
        // For example, an LDA policy shows ic_lda_logo only when twoBusiness is true. Otherwise
        // its urlImage is loaded.
        val url = if (item.company == PoliceModel.Company.LDA && twoBusiness) R.drawable.ic_lda_logo
        else if (item.company == PoliceModel.Company.PENELOPE && twoBusiness) R.drawable.ic_penelope_logo
        else item.urlImage
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(findViewById<ImageView>(R.id.ivItemPolicyCarLogo))

        // Update selection state
        findViewById<CheckBox>(R.id.cbItemPolicy).isChecked = item === policeSelected

        // The listener receives the bound item; updating the selection is left to the caller.
        setOnClickListener {
            itemListener(item)
        }
    }
}
