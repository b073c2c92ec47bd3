// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

/** Receives location updates. */
abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) = Unit
}
