/*
 * Logs one fixed error line under HomeDashboardViewModel's class name whenever invoked; neither
 * the scope nor the Throwable is read or logged.
 */
package com.galvadex.lineadirecta.ui.home

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class CheckTowPolicesErrorLog : suspend CoroutineScope.(Throwable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        Log.e(
                HomeDashboardViewModel::class.java.name,
                "Error updating service"
        )
    }
}
