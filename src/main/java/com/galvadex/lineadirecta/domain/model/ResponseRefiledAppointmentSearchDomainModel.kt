/*
 * Carries an appointment search result: a status flag and message, the day and hour, main and
 * substitute collaborator names and ids, and a rate-zone flag.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseRefiledAppointmentSearchDomainModel(
    val requestStatus: Boolean,
    val messageStatus: String,
    val dayAppointment: String,
    val hourAppointment: String,
    val collaborator: String,
    val substituteCollaborator: String,
    val collaboratorId: String,
    val substituteCollaboratorId: String,
    val rateZone: Boolean
) : Serializable
