/*
 * Reads and saves a whole PreferencesModel, with separate removal of user preferences, system
 * preferences or all preferences.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.PreferencesModel

interface PreferencesManager {
    fun getPreferences(): PreferencesModel
    fun savePreferences(preferencesModel: PreferencesModel)
    fun removeUserPreferences()
    fun removeSystemPreferences()
    fun removePreferences()
}
