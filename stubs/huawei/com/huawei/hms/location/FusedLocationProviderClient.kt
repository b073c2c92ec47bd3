// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

import android.app.Activity

/** Client for location updates; the app only obtains it. */
class FusedLocationProviderClient internal constructor(private val activity: Activity)
