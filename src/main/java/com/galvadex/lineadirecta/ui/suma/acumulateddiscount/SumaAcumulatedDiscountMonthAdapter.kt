/*
 * Renders one card per month of historic movements, showing the accumulated euros, a month and
 * year label and the total points. Each card holds a nested vertical list of that month's provider
 * movements, drawn by SumaAcumulatedDiscountHistoricProviderAdapter. The context passed in is used
 * only to build that nested list's layout manager.
 */
package com.galvadex.lineadirecta.ui.suma.acumulateddiscount

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.stringToMonth
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_acumulated_month_suma.view.*

class SumaAcumulatedDiscountMonthAdapter(override val listItems: List<SumaMovementsHistoricModel>, val requireContext: Context) :
    EmaRecyclerAdapter<SumaMovementsHistoricModel>() {

    override val layoutItemId: Int? = R.layout.item_acumulated_month_suma

    override fun View.bind(
        item: SumaMovementsHistoricModel,
        viewType: Int
    ) {

        tvAcumulatedMonthSumaHistoricEurosAcumulated.text = item.historicMovementsMonthEurosAcumulated

        // The label joins the stringToMonth result for the month field, a space and the year
        // string.
        tvAcumulatedMonthSumaHistoricMonthYear.text = item.historicMovementsMonth.stringToMonth() + " " + item.historicMovementsYear

        tvAcumulatedMonthSumaHistoricTotalPoints.text = item.historicMovementsMonthTotalSumaPoints

        // A new layout manager and adapter are set on every bind, so a recycled card shows only
        // the current month's rows.
        rvAcumulatedMonthSumaHistoricProvider.layoutManager =
            LinearLayoutManager(
                requireContext,
                RecyclerView.VERTICAL,
                false
            )

        rvAcumulatedMonthSumaHistoricProvider.adapter =
            SumaAcumulatedDiscountHistoricProviderAdapter(item.historicMovements.toMutableList())

    }
}
