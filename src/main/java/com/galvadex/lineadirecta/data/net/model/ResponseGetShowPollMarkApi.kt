/*
 * Wraps one nullable string, estadoMarca, which has no default value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseGetShowPollMarkApi(
    val estadoMarca: String?,
): Serializable
