/*
 * Holds a client's current employment, job, civil-status and license values, with option lists for
 * each; every field has a default, so a no-argument instance is possible.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseEditPersonalClientDataModel(
    val employeeStatus: String = "",
    val jobType: String = "",
    val civilStatus: String = "",
    val licenseTypeL: String = "",
    val licenseTypeA: String = "",
    val licenseTypeA1: String = "",
    val licenseTypeA2: String = "",
    val licenseTypeB: String = "",
    val employeeStatusList: List<String> = listOf(),
    val jobTypeList: List<String> = listOf(),
    val civilStatusList: List<String> = listOf(),
    val licenseTypeBList: List<String>? = null,
    val licenseTypeAList: List<String>? = null,
    val licenseTypeA1List: List<String>? = null,
    val licenseTypeA2List: List<String>? = null,
    val licenseTypeLList: List<String>? = null
) : Serializable
