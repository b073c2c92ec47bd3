/*
 * Wraps one nullable Boolean that defaults to false when left out at construction.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseGetShowPollApi(
    val bool: Boolean? = false,
): Serializable
