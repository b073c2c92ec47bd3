// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLngBounds

/**
 * An area that search results are biased towards.
 */
class RectangularBounds private constructor(val bounds: LatLngBounds) {

    companion object {
        @JvmStatic
        fun newInstance(bounds: LatLngBounds): RectangularBounds = RectangularBounds(bounds)
    }
}
