// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls. It holds no place data.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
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
        return NoDataPlacesClient
    }

    /** Has no place data, so every lookup fails. */
    private object NoDataPlacesClient : PlacesClient {
        override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
            Tasks.forException(
                ApiException(
                    Status(CommonStatusCodes.API_NOT_CONNECTED, "No place data available for place id ${request.placeId}")
                )
            )
    }
}
