// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

import android.app.Activity

/** Entry point to the location clients. */
object LocationServices {

    @JvmStatic
    fun getSettingsClient(activity: Activity): SettingsClient = SettingsClient(activity)

    @JvmStatic
    fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
        FusedLocationProviderClient(activity)
}
