package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.PreferencesModel

interface PreferencesManager {
    /**
     * May return null, so callers must handle absent preferences.
     */
    fun getPreferences(): PreferencesModel?
    fun savePreferences(preferencesModel: PreferencesModel)
    fun removeUserPreferences()
    fun removeSystemPreferences()
    fun removePreferences()
}
