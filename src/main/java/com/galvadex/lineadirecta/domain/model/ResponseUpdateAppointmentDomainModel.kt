/*
 * Serializable appointment-update result holding one required boolean response flag.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseUpdateAppointmentDomainModel(
    val response: Boolean
) : Serializable
