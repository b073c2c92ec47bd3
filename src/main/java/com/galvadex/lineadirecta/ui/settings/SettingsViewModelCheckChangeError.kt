/*
 * Logs a fixed message, tagged with the settings view model's class name, when saving the mark
 * fails.
 */
package com.galvadex.lineadirecta.ui.settings

import android.util.Log

private suspend fun onCheckChangeError(error: Throwable) {
    Log.e(SettingsViewModel::class.java.name, "Error saving mark")
}
