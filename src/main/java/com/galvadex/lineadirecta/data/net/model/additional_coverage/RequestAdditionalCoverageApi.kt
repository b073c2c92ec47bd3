/*
 * Gson body for the non-detailed coverage request, built by toDataModel when detailedCoverages is
 * false.
 */
package com.galvadex.lineadirecta.data.net.model.additional_coverage

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null and serialized under its annotated name.
 */
data class RequestAdditionalCoverageApi(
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
    val language: String
)
