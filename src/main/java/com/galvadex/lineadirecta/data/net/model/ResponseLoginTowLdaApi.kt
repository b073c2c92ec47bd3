/*
 * Holds a single nullable token string and can be Java-serialized.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseLoginTowLdaApi(
    val token: String?
) : Serializable
