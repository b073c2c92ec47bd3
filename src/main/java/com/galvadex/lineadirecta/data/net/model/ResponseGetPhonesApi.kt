/*
 * Pairs a titulo with a telefono, and both are non-null strings.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseGetPhonesApi(
    val titulo: String,
    val telefono: String,
): Serializable
