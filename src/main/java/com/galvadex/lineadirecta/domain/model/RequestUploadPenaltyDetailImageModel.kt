/*
 * Holds an expNumber and a document string, both defaulting to empty, plus an optional
 * UploadProgressListener.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestUploadPenaltyDetailImageModel(
    val expNumber: String = "",
    val document: String = "",
    val uploadProgressListener: UploadProgressListener? = null
)
