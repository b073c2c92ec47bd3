/*
 * Holds one tow service record from the network layer, combining the service's own text fields
 * with nested collaborator, address and vehicle objects.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * datos is the only non-nullable field, and dates, urgency and acceptance stay raw strings with no
 * parsing here; unlike its address and collaborator types, this class is not Serializable.
 */
data class ResponseTowServiceDataLdaApi(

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

    val datos: List<String>,
    val compania: String?,
    val garage: String?,
    val ocupantes: String?,
    val fecIniPrestServicio: String?,
    val urgencia: String?,
)
