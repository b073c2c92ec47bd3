/*
 * Carries polRef and numSecRenov, both defaulting to empty strings, as a Serializable value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestGetDocumentsToSignModel(
    val polRef: String = "",
    val numSecRenov: String = ""
): Serializable
