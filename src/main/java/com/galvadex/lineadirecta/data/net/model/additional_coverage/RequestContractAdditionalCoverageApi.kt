/*
 * Gson body for the detailed coverage request, built by toDataModel when detailedCoverages is
 * true.
 */
package com.galvadex.lineadirecta.data.net.model.additional_coverage

import com.google.gson.annotations.SerializedName

/**
 * Same fields as RequestAdditionalCoverageApi plus the coverage codes, serialized as "coberturas".
 */
data class RequestContractAdditionalCoverageApi(
    @SerializedName("polRef")
    val policeReference: String,
    @SerializedName("numsecVar")
    val varNumber: String,
    @SerializedName("numsecRenov")
    val renovationNumber: String,
    @SerializedName("indVehiculo")
    val vehicleIndex: String,
    @SerializedName("negocio")
    val company: String,
    @SerializedName("idioma")
    val language: String,
    @SerializedName("coberturas")
    val coverages: List<String>
)
