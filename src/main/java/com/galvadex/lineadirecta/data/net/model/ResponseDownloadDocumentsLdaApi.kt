/*
 * Carries one non-null document string that every constructor call must supply.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseDownloadDocumentsLdaApi(
    val document: String
) : Serializable
