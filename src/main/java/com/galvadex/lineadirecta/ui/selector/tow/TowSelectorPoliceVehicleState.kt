/*
 * Holds the tow selector's screen state: the policies to list, a document string, and tabbar
 * settings that default to a new TabbarModel.
 */
package com.galvadex.lineadirecta.ui.selector.tow

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

data class TowSelectorPoliceVehicleState(val selectorModels : List<PoliceModel>, val document : String, val tabbarModel: TabbarModel = TabbarModel()): EmaBaseState {
}
