/*
 * Single integer field defaulting to zero, marked Serializable for Java serialization.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestClientDataDeleteEmailModel(
    val mailNumSec: Int = 0
): Serializable
