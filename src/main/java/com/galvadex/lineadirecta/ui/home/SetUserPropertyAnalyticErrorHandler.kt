/*
 * Logs a fixed error line tagged with HomeDashboardViewModel's class name and leaves the throwable
 * out.
 */
package com.galvadex.lineadirecta.ui.home

import android.util.Log

class SetUserPropertyAnalyticErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        Log.e(HomeDashboardViewModel::class.java.name, "Error updating service");
    }
}
