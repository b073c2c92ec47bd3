// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.huawei.hms.common.ApiException

/**
 * Checks the device's location settings. Without HMS Core nothing can be checked, so every
 * check fails with an [ApiException] that offers no resolution.
 */
class SettingsClient internal constructor(private val activity: Activity) {

    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
        Tasks.forException(ApiException(HMS_CORE_MISSING, "HMS Core is not available on this device"))

    private companion object {
        const val HMS_CORE_MISSING = 1
    }
}
