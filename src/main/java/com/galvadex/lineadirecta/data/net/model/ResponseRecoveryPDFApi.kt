/*
 * Wraps one nullable value from a PDF recovery response and is Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseRecoveryPDFApi(
    val valor: String?
): Serializable
