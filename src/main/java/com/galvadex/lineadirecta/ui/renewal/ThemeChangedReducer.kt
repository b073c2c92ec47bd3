/*
 * Marks the theme as changed in a state copy; AdapterUpdatedReducer resets it.
 */
package com.galvadex.lineadirecta.ui.renewal

object ThemeChangedReducer : (RenewalDashboardViewState) -> RenewalDashboardViewState {
	override fun invoke(state: RenewalDashboardViewState): RenewalDashboardViewState = state.copy(themeChanged = true)
}
