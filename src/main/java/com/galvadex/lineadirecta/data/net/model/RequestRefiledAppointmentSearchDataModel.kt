/*
 * Holds the date, hour, coordinates and business and service identifiers for an appointment
 * search; all six fields are required and non-null.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson writes each field under its SerializedName key, so properties can be renamed without
 * changing the JSON.
 */
data class RequestRefiledAppointmentSearchDataModel(
        @SerializedName("fechaBusquedaGlobal")
        val selectedDate: String,

        @SerializedName("horaBusquedaGlobal")
        val selectedHour: String,

        @SerializedName("latitud")
        val latitude: Double,

        @SerializedName("longitud")
        val longitude: Double,

        @SerializedName("identificadorNegocio")
        val idBusiness: String,

        @SerializedName("identificadorServicio")
        val idService: String
) : Serializable
