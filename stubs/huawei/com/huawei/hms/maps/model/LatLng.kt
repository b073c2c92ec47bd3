// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

/** A point on the earth, in degrees. */
data class LatLng(val latitude: Double, val longitude: Double)
