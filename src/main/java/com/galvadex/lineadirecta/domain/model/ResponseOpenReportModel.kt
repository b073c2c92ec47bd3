/*
 * A Serializable response code, empty by default, paired with a nullable dgs defaulting to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseOpenReportModel(
    val codeResponse: String = "",
    val dgs: String? = null,
) : Serializable
