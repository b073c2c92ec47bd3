// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.CameraPosition

/** A change of the camera, made by [CameraUpdateFactory]. */
class CameraUpdate internal constructor(private val change: (CameraPosition) -> CameraPosition) {
    internal fun applyTo(position: CameraPosition): CameraPosition = change(position)
}
