/*
 * Holds a file name, file content string, category and reference, which Gson writes as
 * nombreFichero, ficheroBase64, categoria and refPoliza.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a var that defaults to empty, so a caller can build an empty instance and set
 * it later.
 */
data class RequestClaimPhotoServiceApi(@SerializedName("nombreFichero") var fileName: String= "",
                                       @SerializedName("ficheroBase64") var fileBase: String = "",
                                       @SerializedName("categoria") var category: String = "",
                                       @SerializedName("refPoliza") var polRef: String= ""): Serializable
