/*
 * Serializable penalty record whose fields all have defaults, so a no-argument instance is valid:
 * empty strings, false, 0 and an empty list.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class PenaltyModel(
    val exp: String = "",
    val clientName: String = "",
    val document: String = "",
    val police: String = "",
    val plate: String = "",
    val organism: String = "",
    val factInformed: String = "",
    val quantity: String = "",
    val date: String = "",
    val questionable: Boolean = false,
    val timestampDate: Long = 0,
    val points: String = "",
    val datePrint: String = "",
    val notificationType: String = "",
    val dateRecourse: String = "",
    val listPenaltiesNotifications: List<PenaltyNotification> = listOf()
) : Serializable {
    /**
     * Carries the parent's three notification fields once per entry in listPenaltiesNotifications,
     * and is Serializable so the parent's list can be serialized.
     */
    data class PenaltyNotification(
        val datePrint: String = "",
        val notificationType: String = "",
        val dateRecourse: String = ""
    ) : Serializable
}
