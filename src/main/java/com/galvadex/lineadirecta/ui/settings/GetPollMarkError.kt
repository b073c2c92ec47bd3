/*
 * Logs a fixed message when getting the poll mark fails, tagged with the home dashboard view
 * model's class name.
 */
package com.galvadex.lineadirecta.ui.settings

import android.util.Log

import com.galvadex.lineadirecta.ui.home.HomeDashboardViewModel

private suspend fun onGetPollMarkError(error: Throwable) {
    Log.e(HomeDashboardViewModel::class.java.name, "Error getting mark")
}
