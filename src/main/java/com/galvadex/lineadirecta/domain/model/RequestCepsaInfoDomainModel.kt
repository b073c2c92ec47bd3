/*
 * Serializable request that wraps one required string id, with no default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestCepsaInfoDomainModel(
    val id: String
) : Serializable
