/*
 * Builds the first settings state from device fingerprint support and stored user preferences,
 * copying the saved selection and error-monitoring flag unchanged.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.domain.model.PreferencesModel
import com.galvadex.lineadirecta.state.SettingsState

/**
 * Acts as a state reducer: it returns a copy with three fields replaced and all others kept.
 */
class FirstTimeSettingsUpdate(
    private val fingerPrintAvailable: Boolean,
    private val userPreferences: PreferencesModel,
) : (SettingsState) -> SettingsState {
    /**
     * Fingerprint is offered only when the device supports it and a session is saved.
     */
    override fun invoke(state: SettingsState) = state.copy(
        fingerPrintEnabled = fingerPrintAvailable && userPreferences.preferencesUserModel.savedSession,
        fingerPrintSelected = userPreferences.preferencesUserModel.fingerPrintSelected,
        allowErrorMonitoring = userPreferences.preferencesUserModel.allowErrorMonitoring,
    )
}
