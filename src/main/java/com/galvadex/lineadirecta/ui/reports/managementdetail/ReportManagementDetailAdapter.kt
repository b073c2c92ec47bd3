/*
 * Binds each milestone item as one row of a timeline. Separators above the first row and below the
 * last are hidden, and only the last row shows a summary link whose taps go to the view model. A
 * row whose date is empty hides its date field.
 */
package com.galvadex.lineadirecta.ui.reports.managementdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.MessageMilestoneItemModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * Management detail adapter
 */
class ReportManagementDetailAdapter(
    override val listItems: List<MessageMilestoneItemModel>,
    private val viewModel: ReportManagementDetailViewModel,
) :
    EmaRecyclerAdapter<MessageMilestoneItemModel>() {

    override val layoutItemId: Int =
        R.layout.item_report_management_detail

    override fun View.bind(
        item: MessageMilestoneItemModel,
        viewType: Int,
    ) {
        // The row's position comes from indexOf, which matches by equals, so duplicate items all
        // take the index of the first match.
        findViewById<ImageView>(R.id.ivItemReportManagementDetailSeparatorTop).visibility =
            if (listItems.indexOf(item) == 0) View.INVISIBLE else View.VISIBLE
        findViewById<ImageView>(R.id.ivItemReportManagementDetailSeparatorBottom).visibility =
            if (listItems.size - 1 == listItems.indexOf(item)) View.INVISIBLE else View.VISIBLE
        // With one item, index 0 equals size minus one, so both separators hide and the summary
        // shows.
        findViewById<TextView>(R.id.tvItemReportManagementDetailSummary).visibility =
            if (listItems.size - 1 == listItems.indexOf(item)) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvItemReportManagementDetailSummary)
            .setOnClickListener {
                viewModel.onActionShowSummaryScreen()
            }
        // Only an exactly empty date hides the field.
        findViewById<TextView>(R.id.tvItemReportManagementDetailDateTime).visibility =
            if (item.date == "") View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvItemReportManagementDetailDateTime).text = item.date
        findViewById<TextView>(R.id.tvItemReportManagementDetailDescription).text =
            item.message
    }
}
