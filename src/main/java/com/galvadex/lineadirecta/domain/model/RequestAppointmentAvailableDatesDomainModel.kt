/*
 * Serializable request holding two dates and two day margins, all as strings, plus latitude and
 * longitude.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestAppointmentAvailableDatesDomainModel(
    val actualAppointmentDate: String,
    val policyStartDate: String,
    val marginDaysBefore: String,
    val marginDaysAfter: String,
    val latitude: Double,
    val longitude: Double
) : Serializable
