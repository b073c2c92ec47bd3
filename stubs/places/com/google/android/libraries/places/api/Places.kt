// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * Process-wide entry point: [initialize] once, then [createClient].
 */
object Places {

    @Volatile
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    /** Throws IllegalStateException when [initialize] has not run yet. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized before a client is created" }
        return WebPlacesClient
    }

    /** Looks places up at the Places web service; a place it doesn't know fails the task. */
    private object WebPlacesClient : PlacesClient {
        override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
            val source = TaskCompletionSource<FetchPlaceResponse>()
            Thread {
                val answer = PlacesWeb.get("/maps/api/place/details/json", mapOf("place_id" to request.placeId))
                val result = answer?.optJSONObject("result")
                val location = result?.optJSONObject("geometry")?.optJSONObject("location")
                if (result == null || location == null) {
                    source.setException(ApiException(
                        Status(CommonStatusCodes.API_NOT_CONNECTED, "No place data available for place id ${request.placeId}")
                    ))
                } else {
                    val latLng = if (Place.Field.LAT_LNG in request.placeFields) LatLng(location.getDouble("lat"), location.getDouble("lng")) else null
                    source.setResult(FetchPlaceResponse(Place(result.optString("place_id", request.placeId), latLng)))
                }
            }.start()
            return source.task
        }
    }
}
