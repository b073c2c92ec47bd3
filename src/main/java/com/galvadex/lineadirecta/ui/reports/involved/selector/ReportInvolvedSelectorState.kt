/*
 * Holds the selector screen's state: header texts, the kind of item being chosen, the search query
 * and matching items, and the ReportInvolvedState that is carried on to the next screen.
 */
package com.galvadex.lineadirecta.ui.reports.involved.selector

import com.galvadex.lineadirecta.domain.model.ReportInvolvedSelectorItemModel
import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedState

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Type has no default, so every instance must state which kind is being selected.
 */
data class ReportInvolvedSelectorState(
    val title: String = "",
    val heading: String = "",
    val type: Type,
    val query: String = "",
    val searchTextPosition: Int = -1,
    val items: List<ReportInvolvedSelectorItemModel> = listOf(),
    val showMain: Boolean = true,
    val reportInvolvedState: ReportInvolvedState = ReportInvolvedState()
) : EmaBaseState {
    enum class Type {
        VEHICLE,
        MOTORBIKE,
        COMPANY
    }
}
