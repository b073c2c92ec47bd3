/*
 * Wraps a single string, valor, which may be null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseGetEmailHashApi(
    val valor: String?
): Serializable
