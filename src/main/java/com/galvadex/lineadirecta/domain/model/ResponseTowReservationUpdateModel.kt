/*
 * Serializable pair of a pkService identifier and a Boolean result flag.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseTowReservationUpdateModel(
    val pkService: String,
    val result: Boolean
): Serializable
