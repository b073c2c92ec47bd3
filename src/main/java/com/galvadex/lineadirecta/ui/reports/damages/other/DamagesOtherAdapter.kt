/*
 * Binds each DamageOptionModel to a checkbox row from item_damages_add. The row shows the item's
 * text and uses its enable flag as the checked state, and every tap goes to the view model's
 * onActionItemClick with that item.
 */
package com.galvadex.lineadirecta.ui.reports.damages.other

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.DamageOptionModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_damages_add.view.*

class DamagesOtherAdapter(
    override val listItems: List<DamageOptionModel>,
    private val viewModel: DamagesOtherViewModel
) : EmaRecyclerAdapter<DamageOptionModel>() {

    override val layoutItemId: Int? = R.layout.item_damages_add

    override fun View.bind(item: DamageOptionModel, viewType: Int) {
        cbDamagesFrontItem.text = item.text
        // Setting the listener again on each bind ties a recycled row to its current item.
        cbDamagesFrontItem.setOnClickListener {
            viewModel.onActionItemClick(item)
        }
        cbDamagesFrontItem.isChecked = item.enable
    }
}
