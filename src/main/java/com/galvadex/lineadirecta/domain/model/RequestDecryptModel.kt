/*
 * Serializable decrypt request pairing the text to decrypt with its type.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestDecryptModel(
    val toDecrypt: String,
    val type: String,
) : Serializable
