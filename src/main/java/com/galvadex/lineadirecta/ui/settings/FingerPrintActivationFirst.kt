/*
 * Reducer for fingerprint activation that sets enabled to the given flag and toggles the selected
 * flag while activating.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.state.SettingsState

private class FingerPrintActivationFirst(private val activate: Boolean) : (SettingsState) -> SettingsState {
    /**
     * With activate false, selected becomes false; with activate true, an unselected state becomes
     * selected and a selected one unselected.
     */
    override fun invoke(it: SettingsState): SettingsState = it.copy(
        fingerPrintSelected = activate && !it.fingerPrintSelected,
        fingerPrintEnabled = activate
    )
}
