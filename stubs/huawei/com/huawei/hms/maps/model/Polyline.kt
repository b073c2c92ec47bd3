// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

/** A line drawn on a map. */
class Polyline internal constructor(
    internal val points: List<LatLng>,
    internal val color: Int,
    internal val width: Float
)
