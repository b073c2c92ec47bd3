/*
 * Renders each selector item as a row with an optional icon and its text, and sends row taps to
 * the view model. Rows come from listItems; the base adapter inflates layoutItemId and calls the
 * View.bind extension for each item.
 */
package com.galvadex.lineadirecta.ui.reports.involved.selector

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.model.ReportInvolvedSelectorItemPresModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ReportInvolvedSelectorAdapter(
    override val listItems: List<ReportInvolvedSelectorItemPresModel>,
    private val viewModel: ReportInvolvedSelectorViewModel
) : EmaRecyclerAdapter<ReportInvolvedSelectorItemPresModel>() {

    override val layoutItemId: Int = R.layout.item_report_involved_selector

    override fun View.bind(item: ReportInvolvedSelectorItemPresModel, viewType: Int) {
        // Both branches set the icon's visibility, so the result never depends on what this view
        // showed before; a null icon hides the image with GONE, which also frees its space.
        item.icon?.let {
            findViewById<ImageView>(R.id.ivItemReportInvolvedSelector).visibility =
                View.VISIBLE
            // The icon is a drawable resource name resolved at runtime
            findViewById<ImageView>(R.id.ivItemReportInvolvedSelector)
                .setImageResource(
                    resources.getIdentifier(
                        it,
                        "drawable",
                        context.packageName
                    )
                )
        } ?: run {
            findViewById<ImageView>(R.id.ivItemReportInvolvedSelector).visibility =
                View.GONE
        }
        findViewById<TextView>(R.id.tvItemReportInvolvedSelector)
            .text = item.text
        // The listener is replaced on every bind, so a tap always reports the item currently bound
        // to this view.
        setOnClickListener {
            viewModel.onActionItemSelected(item)
        }
    }
}
