// Stand-in for the Huawei HMS location SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.location

import android.location.Location

/** A batch of locations, oldest first. */
class LocationResult(locations: List<Location>) {
    /** The newest location, or null for an empty batch. */
    val lastLocation: Location? = locations.lastOrNull()
}
