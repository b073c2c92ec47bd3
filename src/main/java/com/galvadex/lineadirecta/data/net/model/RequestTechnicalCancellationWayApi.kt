/*
 * Wraps one optional value that Gson names polRef, not reference.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class RequestTechnicalCancellationWayApi(
        @SerializedName("polRef")
        val reference: String? = null
)
