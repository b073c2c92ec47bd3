/*
 * Gson fills this holder for the reply to an accepted motorcycle technical cancellation, mapping
 * each @SerializedName JSON key onto its property.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so a missing key leaves null.
 */
data class ResponseTechnicalCancellationAcceptMotoApi(
    @SerializedName("carSegmen")
    val segment: String? = null,
    @SerializedName("indDocDigital")
    val docDigitalIndex: String? = null,
    @SerializedName("indVerifica")
    val verificationIndex: String? = null,
    @SerializedName("indAcp")
    val acp: String? = null,
    @SerializedName("numsecRenov")
    val renovationNumber: String? = null,
    @SerializedName("numsecVar")
    val varNumber: String? = null,
    @SerializedName("polref")
    val policeReference: String? = null
)
