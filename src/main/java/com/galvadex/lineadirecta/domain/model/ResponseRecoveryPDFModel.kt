/*
 * Holds one nullable string result and supports Java serialization.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseRecoveryPDFModel(
    val valor: String?
) : Serializable
