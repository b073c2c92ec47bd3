// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps

/** Told when a map is ready to be used. */
interface OnMapReadyCallback {
    fun onMapReady(huaweiMap: HuaweiMap?)
}
