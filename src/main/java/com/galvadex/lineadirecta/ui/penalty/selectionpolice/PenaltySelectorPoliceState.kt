/*
 * Holds the list of PoliceModel entries shown by the police selection screen.
 */
package com.galvadex.lineadirecta.ui.penalty.selectionpolice

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class PenaltySelectorPoliceState(val selectorModels: List<PoliceModel>) : EmaBaseState
