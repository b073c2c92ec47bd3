/*
 * Serializable model carrying one verification code under the JSON key codVerificacion.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestAppointmentDataModel(
    @SerializedName("codVerificacion") val codVerificacion: String = ""
): Serializable
