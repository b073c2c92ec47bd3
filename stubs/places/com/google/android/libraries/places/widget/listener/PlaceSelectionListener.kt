// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.widget.listener

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place

/** Told what the user picked in an autocomplete widget, or why the search failed. */
interface PlaceSelectionListener {
    fun onPlaceSelected(place: Place)

    fun onError(status: Status)
}
