/*
 * Holds three string lists, each defaulting to empty, as a Serializable value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class VerificationInfoModel(
    val insideInfo: List<String> = emptyList(),
    val outsideInfo: List<String> = emptyList(),
    val documentsInfo: List<String> = emptyList()
) : Serializable
