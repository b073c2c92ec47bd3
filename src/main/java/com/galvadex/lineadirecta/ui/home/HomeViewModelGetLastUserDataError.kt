/*
 * Writes a fixed poll-service error to the Android log, tagged with HomeViewModel's class name.
 */
package com.galvadex.lineadirecta.ui.home

import android.util.Log
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.logPollServiceError(error: Throwable) {
    Log.e(HomeViewModel::class.java.name, "Error poll service")
}
