/*
 * Binds a list of plain strings to recycler rows, one row per damage text, writing each string
 * unchanged into the row's single text view.
 */
package com.galvadex.lineadirecta.ui.reports.summary

import android.view.View

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_report_summary_damages.view.*

class ReportSummaryDamagesAdapter(
    override val listItems: List<String>
) : EmaRecyclerAdapter<String>() {

    override val layoutItemId: Int? = R.layout.item_report_summary_damages

    override fun View.bind(item: String, viewType: Int) {
        tvReportSummaryDamagesItem.text = item
    }
}
