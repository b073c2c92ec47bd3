/*
 * Serializable set of parameters for finding available appointment dates, mapped by Gson to
 * Spanish JSON keys: current appointment date, policy start date, day margins, location, and
 * business and service identifiers.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestAppointmentAvailableDatesDataModel(
    @SerializedName("fechaCitaActual") val actualAppointmentDate: String,
    @SerializedName("fechaEntradaVigorPoliza") val policyStartDate: String,
    @SerializedName("margenDiasAntes") val marginDaysBefore: String,
    @SerializedName("margenDiasDespues") val marginDaysAfter: String,
    @SerializedName("latitud") val latitude: Double,
    @SerializedName("longitud") val longitude: Double,
    @SerializedName("identificadorNegocio") val idBusiness: String,
    @SerializedName("identificadorServicio") val idService: String
): Serializable
