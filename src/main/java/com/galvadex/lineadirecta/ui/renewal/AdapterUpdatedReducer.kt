/*
 * Returns a state copy with themeChanged cleared, undoing ThemeChangedReducer; other fields stay
 * unchanged.
 */
package com.galvadex.lineadirecta.ui.renewal

object AdapterUpdatedReducer : (RenewalDashboardViewState) -> RenewalDashboardViewState {
	override fun invoke(state: RenewalDashboardViewState): RenewalDashboardViewState = state.copy(themeChanged = false)
}
