// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

/** Where the camera looks and how far it is zoomed in. */
class CameraPosition(val target: LatLng, val zoom: Float)
