/*
 * Fills one row of a recycler list for each SinisterModel by showing its statement number,
 * formatted date, a state-dependent status text and its reason. A tap on a row is passed to the
 * view model as that item's position in listItems.
 */
package com.galvadex.lineadirecta.ui.reports.opened

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.toFormatYYYYMMDDHHmmSCRIPT
import com.galvadex.lineadirecta.domain.model.SinisterModel
import com.galvadex.lineadirecta.domain.model.SinisterState

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_report_opened_warning_list.view.*

class ReportOpenedWarningAdapter(
        override val listItems: List<SinisterModel>,
        private val vm: ReportOpenedWarningViewModel
) :
        EmaRecyclerAdapter<SinisterModel>() {
    override val layoutItemId: Int? = R.layout.item_report_opened_warning_list

    override fun View.bind(item: SinisterModel, viewType: Int) {
        tvReportOpenedWarningListRef.text = item.statementNumber
        tvReportOpenedWarningListDate.text = item.date.toFormatYYYYMMDDHHmmSCRIPT()

        // Only MANAGEMENT shows a status text; every other state clears the text the view
        // already holds.
        when (item.state) {
            SinisterState.MANAGEMENT -> tvReportOpenedWarningListStatus.text =
                context.getText(R.string.tow_insurance_active)
            else -> tvReportOpenedWarningListStatus.text = ""
        }

        // Setting the listener on every bind replaces the one left by an earlier item when a row
        // view is reused.
        clReportOpenedWarningListItem.setOnClickListener {
            // indexOf matches by equality, so equal duplicate items all report the first one's
            // index, and an item missing from the list gives -1.
            vm.onActionReportClick(listItems.indexOf(item))
        }

        tvReportOpenedWarningListReportName.text = item.reason
    }
}
