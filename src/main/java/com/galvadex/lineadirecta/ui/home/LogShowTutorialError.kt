/*
 * Logs a fixed message at error level, tagged with HomeViewModel's class name. The throwable
 * itself is not logged.
 */
package com.galvadex.lineadirecta.ui.home

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.logShowTutorialError(error: Throwable) {
    Log.e(HomeViewModel::class.java.name, "Error updating service")
}
