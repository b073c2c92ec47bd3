/*
 * Immutable five-string value, Serializable so Java object serialization can write it whole.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class GetPenaltiesLdaApi(
    val refPoliza : String,
    val indVehiculo : String,
    val numsecRenov : String,
    val numsecVar : String,
    val matricula : String) : Serializable {
}
