/*
 * Holds two lists of DocumentToSignApi, which Gson fills from the JSON keys named in
 * @SerializedName.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This is not a data class, so two instances compare by reference.
 */
class ResponseGetDocumentsToSignApi(
    @SerializedName("documentosPendientesFirma") val documentosPendientesFirma: List<DocumentToSignApi>,
    @SerializedName("documentosPendientesFirmaExpirados") val documentosPendientesFirmaExpirados: List<DocumentToSignApi>
): Serializable
