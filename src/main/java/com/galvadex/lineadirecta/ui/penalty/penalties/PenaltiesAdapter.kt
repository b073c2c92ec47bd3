/*
 * Renders each PenaltyModel as a clickable list row whose title, date, plate and reported fact
 * come from the model, and forwards taps to the view model.
 */
package com.galvadex.lineadirecta.ui.penalty.penalties

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PenaltyModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class PenaltiesAdapter(override val listItems: MutableList<PenaltyModel>,
                       private val viewModel: PenaltiesViewModel
) : EmaRecyclerAdapter<PenaltyModel>() {

    override val layoutItemId = R.layout.layout_penalty_list_item

    override fun View.bind(item: PenaltyModel, viewType: Int) {
        // The listener captures this row's item and is replaced on every rebind, so a tap reports
        // the penalty currently shown in the row.
        setOnClickListener { viewModel.onActionPenaltyClicked(item) }
        (findViewById(R.id.tvPenaltyItemTitle) as TextView).text = resources.getString(R.string.penalty_item_list_title, item.exp)
        (findViewById(R.id.tvPenaltyItemDate) as TextView).text = item.date
        (findViewById(R.id.tvPenaltyItemPlate) as TextView).text = item.plate
        (findViewById(R.id.tvPenaltyItemFact) as TextView).text= item.factInformed
    }
}
