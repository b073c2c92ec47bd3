/*
 * Describes one sinister report; no field has a default, and state holds a SinisterState value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class SinisterModel(
    val reportName: String,
    val statementNumber: String,
    val date: String,
    val state: SinisterState,
    val reason: String,
    val dgs: String,
) : Serializable
