// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.huawei.hms.common.ApiException

/**
 * Checks the device's location settings against the platform's location service: succeeds when
 * its GPS provider is on; otherwise fails with an [ApiException] that offers no resolution.
 */
class SettingsClient internal constructor(private val activity: Activity) {

    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return if (manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
            Tasks.forResult(LocationSettingsResponse())
        } else {
            Tasks.forException(ApiException(LOCATION_OFF, "Location is off on this device"))
        }
    }

    private companion object {
        const val LOCATION_OFF = 1
    }
}
