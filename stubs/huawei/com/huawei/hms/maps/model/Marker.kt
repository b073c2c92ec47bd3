// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

/** A marker placed on a map. */
class Marker internal constructor(internal val position: LatLng, internal val icon: BitmapDescriptor?)
