/*
 * Mutable flag and counter: activeModel starts true and intents starts at zero.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseClaimPhotosModel(
    var activeModel: Boolean = true,
    var intents: Int = 0
): Serializable
