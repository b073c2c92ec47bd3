/*
 * Supplies rows for the damage cards' RecyclerViews. Each string in listItems becomes one row
 * built from item_damages_selected, with the string set as the text of tvDamagesOtherText. Binding
 * reads nothing but the item.
 */
package com.galvadex.lineadirecta.ui.reports.damages

import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.Position
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class DamagesAdapter(
    override val listItems: List<String>,
    private val vm: DamagesViewModel,
    private val position: Position,
) : EmaRecyclerAdapter<String>() {
    override val layoutItemId = R.layout.item_damages_selected
    override fun View.bind(item: String, viewType: Int) {
        findViewById<TextView>(R.id.tvDamagesOtherText).apply {
            text = item
        }
    }
}
