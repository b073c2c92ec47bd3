// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

/** The points, colour and width of a new line. */
class PolylineOptions {

    internal val points = mutableListOf<LatLng>()
    internal var color: Int = DEFAULT_COLOR
        private set
    internal var width: Float = DEFAULT_WIDTH
        private set

    fun addAll(points: Iterable<LatLng>): PolylineOptions {
        this.points.addAll(points)
        return this
    }

    /** An ARGB colour. */
    fun color(color: Int): PolylineOptions {
        this.color = color
        return this
    }

    /** The width in screen pixels. */
    fun width(width: Float): PolylineOptions {
        this.width = width
        return this
    }

    private companion object {
        const val DEFAULT_COLOR = 0xFF000000.toInt()
        const val DEFAULT_WIDTH = 10f
    }
}
