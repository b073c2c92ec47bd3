// Stand-in for the Huawei HMS map SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.maps.model

import android.content.Context

/** A map style, given as JSON text. */
class MapStyleOptions(internal val json: String) {

    companion object {
        /** Reads the style from a raw resource; throws Resources.NotFoundException if it is missing. */
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int): MapStyleOptions =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
