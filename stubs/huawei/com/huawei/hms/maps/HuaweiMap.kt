// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions

/**
 * A map kept in memory: its camera, markers, lines, style and padding. Nothing is drawn, and
 * camera animations take effect at once.
 */
class HuaweiMap {

    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    val uiSettings: UiSettings = UiSettings()

    var isMyLocationEnabled: Boolean = false

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), DEFAULT_ZOOM)
        private set

    private val markers = mutableListOf<Marker>()
    private val polylines = mutableListOf<Polyline>()
    private var mapStyle: MapStyleOptions? = null
    private var padding = intArrayOf(0, 0, 0, 0)
    private var clickListener: OnMapClickListener? = null

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        clickListener = listener
    }

    /** Returns true: the style is always taken as given. */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        return true
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
    }

    fun animateCamera(update: CameraUpdate) {
        moveCamera(update)
    }

    /** Throws IllegalArgumentException when the options have no position. */
    fun addMarker(options: MarkerOptions): Marker {
        val position = requireNotNull(options.position) { "A marker needs a position" }
        return Marker(position, options.icon).also { markers.add(it) }
    }

    fun addPolyline(options: PolylineOptions): Polyline =
        Polyline(options.points.toList(), options.color, options.width).also { polylines.add(it) }

    /** Removes every marker and line. */
    fun clear() {
        markers.clear()
        polylines.clear()
    }

    private companion object {
        const val DEFAULT_ZOOM = 2f
    }
}
