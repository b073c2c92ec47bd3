/*
 * Maps the response's Spanish JSON keys onto English-named properties. Every field is nullable and
 * defaults to null, so code reading it must check each one.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class ResponseTechnicalCancellationWayApi(
    @SerializedName("numDiasMaximo")
    val maxDays: Int? = null,
    @SerializedName("codCamino")
    val code: String? = null,
    @SerializedName("precioDef")
    val definitivePrice: Boolean? = null,
    @SerializedName("tieneDiferimientos")
    val hasDeferrals: Boolean? = null
)
