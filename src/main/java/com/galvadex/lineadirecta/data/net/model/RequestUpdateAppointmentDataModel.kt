/*
 * Holds the JSON body for an appointment update as three nested data classes that Gson reads and
 * writes through their @SerializedName keys. The top-level request carries the appointment under
 * the key objCita, and the appointment carries its address under direccionCita. Every other value
 * is a plain String. Each class implements java.io.Serializable, so the whole object graph can
 * also be written with Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestUpdateAppointmentDataModel(
    @SerializedName("cod2TipoPoliza")
    val cod2TipoPoliza: String,
    @SerializedName("codCot")
    val codCot: String,
    @SerializedName("codigoVerifica")
    val codigoVerifica: String,
    @SerializedName("estadoVerif")
    val estadoVerif: String,
    @SerializedName("indCotPol")
    val indCotPol: String,
    @SerializedName("indLiquidable")
    val indLiquidable: String,
    @SerializedName("indVehiculo")
    val indVehiculo: String,
    @SerializedName("numsecRenov")
    val numsecRenov: String,
    @SerializedName("numsecVar")
    val numsecVar: String,
    @SerializedName("objCita")
    val appointment: Appointment,
    @SerializedName("polRef")
    val polRef: String,
    @SerializedName("tipoVerif")
    val tipoVerif: String,
    @SerializedName("versionCot")
    val versionCot: String
): Serializable {
    /**
     * Must stay Serializable, because Java serialization of the outer request walks into this
     * field and would throw NotSerializableException if it were not.
     */
    data class Appointment(
        @SerializedName("categoriaVerificador")
        val categoriaVerificador: String,
        @SerializedName("codigoVerificador")
        val codigoVerificador: String,
        @SerializedName("direccionCita")
        val appointmentDirection: AppointmentDirection,
        @SerializedName("email")
        val email: String,
        @SerializedName("fechaCita")
        val fechaCita: String,
        @SerializedName("horaApertura")
        val horaApertura: String,
        @SerializedName("horaCierre")
        val horaCierre: String,
        @SerializedName("horaCita")
        val horaCita: String,
        @SerializedName("nombreContacto")
        val nombreContacto: String,
        @SerializedName("telefonoContacto")
        val telefonoContacto: String,
        @SerializedName("telefonoEnvioSms")
        val telefonoEnvioSms: String
    ): Serializable {
        /**
         * Coordinates, postal code and house number are Strings, so formatting them is left to
         * whoever builds the object.
         */
        data class AppointmentDirection(
            @SerializedName("codPostal")
            val codPostal: String,
            @SerializedName("codProvincia")
            val codProvincia: String,
            @SerializedName("descri30Provincia")
            val descri30Provincia: String,
            @SerializedName("descri50Poblacion")
            val descri50Poblacion: String,
            @SerializedName("descri50Via")
            val descri50Via: String,
            @SerializedName("descriComplem")
            val descriComplem: String,
            @SerializedName("latitud")
            val latitud: String,
            @SerializedName("longitud")
            val longitud: String,
            @SerializedName("numero")
            val numero: String,
            @SerializedName("piso")
            val piso: String,
            @SerializedName("puerta")
            val puerta: String,
            @SerializedName("tipoVia")
            val tipoVia: String
        ): Serializable
    }
}
