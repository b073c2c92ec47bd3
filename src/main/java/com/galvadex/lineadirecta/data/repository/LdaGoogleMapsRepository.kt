/*
 * Wraps Google Places and the Android Geocoder behind MapsRepository. A place ID becomes
 * coordinates through an asynchronous Places fetch. Coordinates become an AddressLocation by
 * reverse-geocoding up to three results and merging their fields. Both clients are created lazily
 * on first use, so Places is only initialised when a place lookup actually runs.
 */
package com.galvadex.lineadirecta.data.repository

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.repository.MapsRepository
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * This separator joins the six address parts into `description`. Empty parts keep their slot, so
 * every description has exactly five separators.
 */
private const val ADDRESS_DESCRIPTION_SEPARATOR = "|"

class LdaGoogleMapsRepository(
    application: Application
) : MapsRepository, GoogleApiClient.OnConnectionFailedListener {

    /**
     * `by lazy` caches the value, so one Geocoder is created per repository, on the first reverse
     * lookup.
     */
    private val geocoder by lazy { Geocoder(application) }

    /**
     * The first access runs getPlacesClient, which may initialise the Places SDK; later calls
     * reuse the same client.
     */
    private val placesClient by lazy { application.getPlacesClient() }

    /**
     * Connection failures are ignored; the method does nothing.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) = Unit

    /**
     * The suspend call returns as soon as the fetch is started, without waiting for the result.
     * `functionBlock` runs later on the task's success listener. It never runs if the fetch fails,
     * because no failure listener is attached, or if the place has no coordinates.
     */
    override suspend fun getLatLngFromPlaceId(placeId: String, functionBlock: (Double, Double) -> Unit) {
        // Specify the fields to return.
        val placeFields = listOf(Place.Field.ID, Place.Field.LAT_LNG)
        // Construct a request object, passing the place ID and fields list.
        val request = FetchPlaceRequest.newInstance(placeId, placeFields)
        placesClient.fetchPlace(request)
            .addOnSuccessListener { response ->
                val place = response.place
                place.latLng?.let {
                    functionBlock(it.latitude, it.longitude)
                }
            }
    }

    /**
     * `runCatching` turns any exception from the geocoder, such as a network or service failure,
     * into null. A null result list becomes empty, and getUsefulAddress then returns null as well.
     */
    override suspend fun getAddressLocationUsingGeocoder(lat: Double, lng: Double): AddressLocation? =
        runCatching { geocoder.getFromLocation(lat, lng, 3).orEmpty().getUsefulAddress() }
            .getOrNull()

    /**
     * Each field is taken from the first result where it is non-blank. For example, if result 0
     * has the street but no number and result 1 has number "12", the merged address gets number
     * "12". The function returns null only when the list is empty.
     */
    private fun List<Address>.getUsefulAddress(): AddressLocation? {
        val addressWithThoroughFare = this@getUsefulAddress.firstOrNull {
            (!it.thoroughfare.isNullOrBlank()) || (!it.featureName.isNullOrBlank())
        }
        // The chosen result passed its filter through either field. A null thoroughfare therefore
        // falls back to that same result's featureName.
        val thoroughfare = addressWithThoroughFare?.thoroughfare
            ?: addressWithThoroughFare?.featureName
            ?: ""
        val subThoroughfare = this@getUsefulAddress.firstOrNull {
            (!it.subThoroughfare.isNullOrBlank())
        }?.subThoroughfare ?: ""

        val locality = this.firstOrNull {
            (!it.locality.isNullOrBlank())
        }?.locality.orEmpty()
        val postalCode = this.firstOrNull {
            (!it.postalCode.isNullOrBlank())
        }?.postalCode.orEmpty()
        val subAdminCountry = this.firstOrNull {
            (!it.subAdminArea.isNullOrBlank()) ||
                    (!it.adminArea.isNullOrBlank())
        }?.let {
            // Because of the filter above, at least one of these two fields is non-blank here.
            // subAdminArea is preferred when it is non-null.
            it.subAdminArea ?: it.adminArea ?: ""
        } ?: ""
        val countryName = this.firstOrNull {
            (!it.countryName.isNullOrBlank())
        }?.countryName.orEmpty()

        // Result 0 supplies description, so description lists result 0's own values, not the
        // merged ones.
        return this.firstOrNull()?.toAddressLocationModel()?.copy(
            street = thoroughfare,
            number = subThoroughfare,
            locality = locality,
            cp = postalCode,
            adminArea = subAdminCountry,
            country = countryName
        )
    }

    /**
     * Builds the model from this single result, using the same fallbacks as the merge. Missing
     * values become "" rather than null. The description keeps empty slots; for example, no admin
     * area gives "Main St|5|Town|12345||Country".
     */
    private fun Address.toAddressLocationModel(): AddressLocation {
        val thoroughfare = this.thoroughfare ?: this.featureName ?: ""
        val subThoroughfare = this.subThoroughfare ?: ""
        val locality = this.locality.orEmpty()
        val adminCountry = this.subAdminArea ?: this.adminArea ?: ""
        val postalCode = this.postalCode.orEmpty()
        val countryName = this.countryName.orEmpty()
        val addressText = listOf(
            thoroughfare,
            subThoroughfare,
            locality,
            postalCode,
            adminCountry,
            countryName
        ).joinToString(ADDRESS_DESCRIPTION_SEPARATOR)
        return AddressLocation(
            street = thoroughfare,
            number = subThoroughfare,
            locality = locality,
            cp = postalCode,
            adminArea = adminCountry,
            country = countryName,
            description = addressText
        )
    }

    /**
     * `Places.initialize` is skipped when the SDK is already initialised in this process, so a
     * second repository does not re-initialise it. The API key comes from the `google_maps_key`
     * string resource.
     */
    private fun Context.getPlacesClient(): PlacesClient {
        if (!Places.isInitialized()) {
            val apiKey = getString(R.string.google_maps_key)
            Places.initialize(this, apiKey)
        }

        return Places.createClient(this)
    }
}
