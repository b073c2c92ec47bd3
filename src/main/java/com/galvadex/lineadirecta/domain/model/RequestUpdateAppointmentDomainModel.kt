/*
 * Immutable request payload for updating an appointment: top-level identifiers and status strings,
 * a nested Appointment, and inside it an AppointmentDirection. All three levels implement
 * Serializable, so the whole tree serializes together. Every property is a non-null String apart
 * from the nested objects, so callers must supply a value for each.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy use all thirteen constructor properties, including
 * the nested appointment.
 */
data class RequestUpdateAppointmentDomainModel(
    val cod2TipoPoliza: String,
    val codCot: String,
    val codigoVerifica: String,
    val estadoVerif: String,
    val indCotPol: String,
    val indLiquidable: String,
    val indVehiculo: String,
    val numsecRenov: String,
    val numsecVar: String,
    val appointment: Appointment,
    val polRef: String,
    val tipoVerif: String,
    val versionCot: String
) : Serializable {
    /**
     * Holds every value exactly as given, with no parsing or validation.
     */
    data class Appointment(
        val categoriaVerificador: String,
        val codigoVerificador: String,
        val appointmentDirection: AppointmentDirection,
        val email: String,
        val fechaCita: String,
        val horaApertura: String,
        val horaCierre: String,
        val horaCita: String,
        val nombreContacto: String,
        val telefonoContacto: String,
        val telefonoEnvioSms: String
    ): Serializable {
        /**
         * Must stay Serializable because Appointment holds it; otherwise Java serialization of the
         * outer request would throw NotSerializableException at runtime.
         */
        data class AppointmentDirection(
            val codPostal: String,
            val codProvincia: String,
            val descri30Provincia: String,
            val descri50Poblacion: String,
            val descri50Via: String,
            val descriComplem: String,
            val latitud: String,
            val longitud: String,
            val numero: String,
            val piso: String,
            val puerta: String,
            val tipoVia: String
        ): Serializable
    }
}
