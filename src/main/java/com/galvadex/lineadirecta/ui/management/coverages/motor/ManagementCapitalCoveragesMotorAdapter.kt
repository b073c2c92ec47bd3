/*
 * Recycler adapter that inflates layout_coverage_motor for each CoverMotorPresModel in the list it
 * is given and fills the row's description text view. The viewType argument is not read, so every
 * row is bound the same way.
 */
package com.galvadex.lineadirecta.ui.management.coverages.motor

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.model.CoverMotorPresModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ManagementCapitalCoveragesMotorAdapter(
    override val listItems: MutableList<CoverMotorPresModel>,
) : EmaRecyclerAdapter<CoverMotorPresModel>() {

    override val layoutItemId = R.layout.layout_coverage_motor

    override fun View.bind(item: CoverMotorPresModel, viewType: Int) {
        findViewById<TextView>(R.id.tvManagementCapitalCoverageMotorCoverageDescription).text =
            item.description
    }

}
