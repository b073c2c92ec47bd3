/*
 * Screen state holding the policies to list, empty by default, plus an optional user name.
 */
package com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

class ConductTopPoliceSelectionState(
    val polices: List<PoliceModel> = listOf(),
    val userName: String? = ""
) : EmaBaseState
