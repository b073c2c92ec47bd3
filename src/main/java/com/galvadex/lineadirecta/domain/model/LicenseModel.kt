/*
 * Immutable license record that Java serialization can write, with a default for every field so
 * callers can build partial values.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Calling LicenseModel() with no arguments gives type LICENSE_A and null years.
 */
data class LicenseModel(
    val type: ClientModel.License = ClientModel.License.LICENSE_A,
    val originalLicenseYear: ClientModel.Year? = null,
    val licenseYear: ClientModel.Year? = null,
    val countryCode: String = "",
    val acceptInd: String = "",
    val redemptionDate: String = "",
    val canjeDate: String = "",
    val redemptionInd: String = "",
    val antig: String="",
    val salIndCet: String="",
) : Serializable
