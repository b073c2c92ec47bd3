/*
 * Holds the policies offered, the chosen one (null when none) and whether continue is enabled,
 * which is false initially.
 */
package com.galvadex.lineadirecta.ui.suma.policeSelector

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class SumaPoliceSelectorState(val polices: List<PoliceModel> = emptyList(),
                                   val policeSelected: PoliceModel? = null,
                                   var continueButtonEnabled: Boolean = false): EmaBaseState {
}
