/*
 * Logs a fixed settings read error, tagged with the view model's class name.
 */
package com.galvadex.lineadirecta.ui.settings

import android.util.Log
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.logStartFirstTimeGetError(it: Throwable) {
    Log.e(SettingsViewModel::class.java.name, "Error getting")
}
