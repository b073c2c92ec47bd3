/*
 * Immutable, Serializable request of seven required strings with no defaults; the data class gives
 * value equality and copy.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestMotorInsuranceManagementApi(
    val fechaVigorSesion: String,
    val idioma: String,
    val indVehiculo: String,
    val numsecRenov: String,
    val numsecVar: String,
    val polRef: String,
    val stContrato: String
) : Serializable
