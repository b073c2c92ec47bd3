/*
 * Gson target for the car cancellation accept response, holding indicator flags and policy
 * identifiers read from the named JSON keys.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that property
 * null.
 */
data class ResponseTechnicalCancellationAcceptCarApi(
    @SerializedName("indAcp")
    val acp: String? = null,
    @SerializedName("indDocDigital")
    val docDigitalIndex: String? = null,
    @SerializedName("indVerifica")
    val verificationIndex: String? = null,
    @SerializedName("numsecRenov")
    val renovationNumber: String? = null,
    @SerializedName("numsecVar")
    val varNumber: String? = null,
    @SerializedName("polref")
    val policeReference: String? = null
)
