/*
 * Shows one plain text row per coverage string in a RecyclerView, using the motor coverage row
 * layout.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * The fragment builds a new adapter on each render and passes in the list it should show.
 */
class MyRenovationCapitalCoveragesMotorAdapter(
    override val listItems: MutableList<String>
) :
    EmaRecyclerAdapter<String>() {

    override val layoutItemId: Int? = R.layout.layout_my_renovation_coverage_motor


    override fun View.bind(item: String, viewType: Int) {
        // The item string is written into the row as it is, with no formatting.
        findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageMotorCoverageDescription).apply {
            text = item
        }
    }

}
