package com.galvadex.lineadirecta.ui.home

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Writes a fixed error line tagged with the HomeViewModel class name.
 */
suspend fun CoroutineScope.logUpdateServiceError(error: Throwable) {
    Log.e(HomeViewModel::class.java.name, "Error updating service")
}
