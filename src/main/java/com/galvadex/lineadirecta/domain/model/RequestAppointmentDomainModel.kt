/*
 * Serializable request carrying one required string field, codVerificacion, and nothing else.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestAppointmentDomainModel(val codVerificacion: String) : Serializable
