/*
 * Groups the nullable vehicle fields held in the vehiculo member of ResponseTowStateDataLdaApi.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseTowStateVehicleDataLdaApi(
    val marca: String?,
    val matricula: String?,
    val modelo: String?,
    val version: String?,
    val tipoVehiculo: String?
) : Serializable
