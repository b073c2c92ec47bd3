// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

/**
 * A place as a lookup returns it; fields that were not asked for are null.
 */
class Place(val id: String?, val latLng: LatLng?) {

    /** The fields a caller can ask for. */
    enum class Field { ID, NAME, LAT_LNG }
}
