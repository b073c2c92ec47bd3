/*
 * Holds eight lists of strings read from JSON by Gson, one list per key, and is Java-serializable
 * so an instance can be written out whole.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseEditPersonalClientDataApi(
    @SerializedName("employeeStatusList")
    val employeeStatusList: List<String> = emptyList(),

    @SerializedName("jobTypeList")
    val jobTypeList: List<String> = emptyList(),

    @SerializedName("civilStatusList")
    val civilStatusList: List<String> = emptyList(),

    @SerializedName("licenseTypeBList")
    val licenseTypeBList: List<String> = emptyList(),

    @SerializedName("licenseTypeAList")
    val licenseTypeAList: List<String> = emptyList(),

    @SerializedName("licenseTypeA1List")
    val licenseTypeA1List: List<String> = emptyList(),

    @SerializedName("licenseTypeA2List")
    val licenseTypeA2List: List<String> = emptyList(),

    @SerializedName("licenseTypeLList")
    val licenseTypeLList: List<String> = emptyList()

) : Serializable
