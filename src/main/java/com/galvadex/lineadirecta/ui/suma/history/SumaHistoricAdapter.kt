/*
 * Shows each provider movement of the monthly history as one row in a list. The adapter gets its
 * rows from the list passed to its constructor, and the base adapter calls bind for each row. Bind
 * copies five text fields of the movement straight into the row's views.
 */
package com.galvadex.lineadirecta.ui.suma.history

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class SumaHistoricAdapter(override val listItems: MutableList<SumaMovementsHistoricModel.MonthMovementsProvider>) :
    EmaRecyclerAdapter<SumaMovementsHistoricModel.MonthMovementsProvider>() {

    /**
     * Every row is built from this one layout, so each view id looked up in bind must exist in it.
     */
    override val layoutItemId = R.layout.item_historic_suma

    /**
     * Each value is set on its TextView exactly as it comes from the model, with no formatting or
     * null handling here.
     */
    override fun View.bind(
        item: SumaMovementsHistoricModel.MonthMovementsProvider,
        viewType: Int
    ) {
        findViewById<TextView>(R.id.tvSumaHistoricProviderName).text =
            item.monthMovementsProviderOperationDescription
        findViewById<TextView>(R.id.tvSumaHistoricProviderDate).text =
            item.monthMovementsProviderOperationDate
        findViewById<TextView>(R.id.tvSumaHistoricEarnedPoints).text = item.monthMovementsProviderPoints
        findViewById<TextView>(R.id.tvSumaHistoricEurosAcumulated).text =
            item.monthMovementsProviderAmountCard
        findViewById<TextView>(R.id.tvSumaHistoricRenewalSaving).text = item.monthMovementsProviderAmountPend
    }
}
