// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

/** The answer to a [FetchPlaceRequest]. */
class FetchPlaceResponse(val place: Place)
