// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

/** What a new marker looks like and where it goes. */
class MarkerOptions {

    internal var position: LatLng? = null
        private set
    internal var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        position = latLng
        return this
    }

    /** A null icon keeps the default marker image. */
    fun icon(icon: BitmapDescriptor?): MarkerOptions {
        this.icon = icon
        return this
    }
}
