/*
 * Holds the screen state: the accumulated discount model and the list of months of historic
 * movements.
 */
package com.galvadex.lineadirecta.ui.suma.acumulateddiscount

import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel

import es.babel.easymvvm.core.state.EmaBaseState

data class SumaAcumulatedDiscountState (
    val policeDiscountAcumulated: SumaAcumulatedDiscountModel = SumaAcumulatedDiscountModel(),
    val historicAcumulatedListMonth: List<SumaMovementsHistoricModel> = listOf(
        SumaMovementsHistoricModel(
            historicMovements = listOf(SumaMovementsHistoricModel.MonthMovementsProvider())
        )
    )
) : EmaBaseState
