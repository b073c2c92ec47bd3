/*
 * Pairs a service id with an updated date, and keeps both as strings.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestTowReservationUpdateModel(
    val serviceId: String,
    val updatedDate: String
) : Serializable
