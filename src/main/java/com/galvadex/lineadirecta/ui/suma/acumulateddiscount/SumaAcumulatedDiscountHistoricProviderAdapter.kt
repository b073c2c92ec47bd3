/*
 * Binds one provider movement row inside a month card by copying three string fields of the model
 * into the row's text views.
 */
package com.galvadex.lineadirecta.ui.suma.acumulateddiscount

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_acumulated_month_provider.view.*

class SumaAcumulatedDiscountHistoricProviderAdapter(override val listItems: List<SumaMovementsHistoricModel.MonthMovementsProvider>) :
    EmaRecyclerAdapter<SumaMovementsHistoricModel.MonthMovementsProvider>() {

    override val layoutItemId: Int? = R.layout.item_acumulated_month_provider

    // As an extension on the item View, the synthetic view references below resolve against this
    // row's inflated layout.
    override fun View.bind(
        item: SumaMovementsHistoricModel.MonthMovementsProvider,
        viewType: Int
    ) {

        tvAcumulatedMonthSumaHistoricProviderDate.text =
            item.monthMovementsProviderOperationDate

        // The view named for the provider name is filled with the provider code.
        tvAcumulatedMonthSumaHistoricProviderName.text = item.monthMovementsProviderCode

        tvAcumulatedMonthSumaHistoricProviderPoints.text =
            item.monthMovementsProviderPoints

    }
}
