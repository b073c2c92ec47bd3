/*
 * Writes a fixed error-level message tagged with the view model's class name.
 */
package com.galvadex.lineadirecta.ui.police

import android.util.Log

internal fun logServiceUpdateError(it: Throwable) {
    Log.e(PoliceDetailViewModel::class.java.name, "Error updating service")
}
