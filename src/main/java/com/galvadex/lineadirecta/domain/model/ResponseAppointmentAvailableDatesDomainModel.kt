/*
 * Lists appointment days with their hour slots; Hours.isSelected is mutable and part of equals and
 * hashCode, so toggling it changes how a slot compares.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseAppointmentAvailableDatesDomainModel(
    val status: Boolean,
    val days: List<Days>,
): Serializable {
    data class Days(
        val date: String,
        val hours: List<Hours>,
    ): Serializable {
        data class Hours(
            val hour: String,
            var isSelected: Boolean = false,
        ): Serializable
    }
}
