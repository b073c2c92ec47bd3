/*
 * Holds a response record in which every field is nullable, so any value the payload leaves out
 * stays null and callers must check before use.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Java serialization of an instance fails with NotSerializableException if a non-null nested
 * object is not itself Serializable.
 */
data class ResponseTowStateDataLdaApi(
    val permitirSeguimiento: Boolean?,
    val colaborador: ResponseTowStateColaboratorDataLdaApi?,
    val codServicio: String?,
    val estado: String?,
    val fecAltaServicio: String?,
    val percance: String?,
    val pkServicio: String?,
    val subPercance: String?,
    val telefono: String?,
    val poliza: String?,
    val referenciaPersona: String?,
    val direccion: ResponseTowStateAddressDataLdaApi?,
    val aceptadoPorColaborador: String?,
    val vehiculo: ResponseTowStateVehicleDataLdaApi?,
    val datos: List<String>?,
    val compania: String?,
    val garage: String?,
    val ocupantes: String?,
    val fecIniPrestServicio: String?,
    val urgencia: String?
) : Serializable
