/*
 * Reducer that sets fingerprint enabled from activate and flips selected only when activating.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.state.SettingsState

private class FingerPrintActivationSecond(private val activate: Boolean) : (SettingsState) -> SettingsState {
    /**
     * For example, activate true on selected true yields selected false, and activate false always
     * clears selected.
     */
    override fun invoke(it: SettingsState): SettingsState = it.copy(
        fingerPrintSelected = activate && !it.fingerPrintSelected,
        fingerPrintEnabled = activate
    )
}
