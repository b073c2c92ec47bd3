// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps

/** Switches for the map's built-in controls and gestures. */
class UiSettings internal constructor() {
    var isMyLocationButtonEnabled: Boolean = true
    var isScrollGesturesEnabled: Boolean = true
}
