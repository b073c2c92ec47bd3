// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

/** Asks for the given fields of one place. */
class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {

    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>): FetchPlaceRequest =
            FetchPlaceRequest(placeId, placeFields.toList())
    }
}
