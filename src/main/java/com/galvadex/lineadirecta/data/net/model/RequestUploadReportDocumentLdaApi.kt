/*
 * Describes a document upload where the file content travels as a String, and SerializedName tells
 * Gson the JSON key for each Kotlin property.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestUploadReportDocumentLdaApi(

    @SerializedName("documentoBase64")
    val documentFile: String,

    @SerializedName("extensionFichero")
    val fileExtension: String,

    @SerializedName("name")
    val fileName: String,

    @SerializedName("dgs")
    val sinisterIdentifierDGS: String,

    @SerializedName("tipoDoc")
    val fileType: String

) : Serializable
