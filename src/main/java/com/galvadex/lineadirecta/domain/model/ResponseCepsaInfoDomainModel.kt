/*
 * Serializable wrapper for a single required boolean named response.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseCepsaInfoDomainModel(
    val response: Boolean
): Serializable
