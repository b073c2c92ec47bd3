/*
 * Gson request whose Kotlin property names differ from the JSON keys consumidor and polRef.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class RequestGetSumaStatusApi (
    @SerializedName("consumidor") val consumer: String,
    @SerializedName("polRef") val policyReference: String = NO_POLICY_REFERENCE
) {
    private companion object {
        const val NO_POLICY_REFERENCE = ""
    }
}
