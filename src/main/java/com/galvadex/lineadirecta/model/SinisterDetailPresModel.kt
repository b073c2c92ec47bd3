/*
 * Serializable summary of one claim, with its date-time and state kept as plain strings.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class SinisterDetailPresModel(
    val reportName: String,
    val statementNumber: String,
    val dateTime: String,
    val state: String
) : Serializable
