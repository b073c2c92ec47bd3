package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.domain.model.PreferencesModel
import com.galvadex.lineadirecta.state.SettingsState

class FirstTimeSettingsUpdate(
    private val fingerPrintAvailable: Boolean,
    private val userPreferences: PreferencesModel,
) : (SettingsState) -> SettingsState {
    /**
     * Fingerprint is offered only when the device supports it and a session is saved; loading also
     * ends here.
     */
    override fun invoke(state: SettingsState) = state.copy(
        fingerPrintAvailable = fingerPrintAvailable && userPreferences.preferencesUserModel.savedSession,
        isLoading = false,
        fingerPrintSelected = userPreferences.preferencesUserModel.fingerPrintSelected,
        allowErrorMonitoring = userPreferences.preferencesUserModel.allowErrorMonitoring,
    )
}
