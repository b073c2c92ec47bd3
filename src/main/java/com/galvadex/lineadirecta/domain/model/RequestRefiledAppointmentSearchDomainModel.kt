/*
 * Bundles a selected date, hour and latitude/longitude into one request value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Implements java.io.Serializable, so instances can go through Java serialization.
 */
data class RequestRefiledAppointmentSearchDomainModel(
    val selectedDate:String,
    val selectedHour:String,
    val latitude:Double,
    val longitude:Double,
):Serializable
