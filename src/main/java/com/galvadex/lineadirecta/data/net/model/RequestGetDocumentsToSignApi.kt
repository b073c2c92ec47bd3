/*
 * Serializable request for documents to sign, with two nullable fields named for Gson.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestGetDocumentsToSignApi(
    @SerializedName("polRef") val polRef: String?,
    @SerializedName("numsecRenov") val numSecRenov: String?
): Serializable
