// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

import android.app.Activity
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Client for location updates; the stand-in takes requests but delivers no updates. */
class FusedLocationProviderClient internal constructor(private val activity: Activity) {

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> =
        Tasks.forResult(null)

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> = Tasks.forResult(null)
}
