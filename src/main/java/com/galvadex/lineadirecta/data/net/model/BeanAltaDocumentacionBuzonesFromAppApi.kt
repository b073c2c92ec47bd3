/*
 * Mutable, Serializable body whose properties Gson reads and writes under the SerializedName keys;
 * each is nullable and defaults to an empty string.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BeanAltaDocumentacionBuzonesFromAppApi(
    @SerializedName(value = "polRef")
    var reference: String? = "",
    @SerializedName(value = "tipoDoc")
    var documentType: String? = "",
    @SerializedName(value = "documentoBase64")
    var document: String? = "",
    @SerializedName(value = "extensionFichero")
    var fileExtension: String? = "",
    var name: String? = "",
    @SerializedName(value = "numSecRenov")
    var renovationNumber: String? = ""
) : Serializable
