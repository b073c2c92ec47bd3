/*
 * Holds the screen's state: the list of monthly provider movements, empty until data is loaded.
 */
package com.galvadex.lineadirecta.ui.suma.history

import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel

import es.babel.easymvvm.core.state.EmaBaseState

data class SumaHistoricState (
    val historicAcumulatedListMonth : List<SumaMovementsHistoricModel.MonthMovementsProvider> = emptyList()
):EmaBaseState
