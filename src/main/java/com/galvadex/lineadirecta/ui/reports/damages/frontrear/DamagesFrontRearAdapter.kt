/*
 * Binds each damage option to a checkbox row, labelled with the option text, checked from its
 * enable flag, and forwarding taps to the view model.
 */
package com.galvadex.lineadirecta.ui.reports.damages.frontrear

import android.view.View
import android.widget.CheckBox
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * Simple recycler adapter for inflating [DamageOptionModel]s.
 */
class DamagesFrontRearAdapter(
    override val listItems: List<DamageOptionModel>,
    private val viewModel: DamagesFrontRearViewModel
) : EmaRecyclerAdapter<DamageOptionModel>() {

    override val layoutItemId: Int? = R.layout.item_damages_add

    override fun View.bind(item: DamageOptionModel, viewType: Int) {
        findViewById<CheckBox>(R.id.cbDamagesFrontItem).text = item.text

        findViewById<CheckBox>(R.id.cbDamagesFrontItem).setOnClickListener {
            viewModel.onActionItemClick(item)
        }
        // Reset on every bind so recycled rows match the model; setting it does not fire the click
        // listener.
        findViewById<CheckBox>(R.id.cbDamagesFrontItem).isChecked = item.enable
    }
}
