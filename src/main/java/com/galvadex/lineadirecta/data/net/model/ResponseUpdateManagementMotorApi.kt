/*
 * Adds one optional PolizaInternetHogarBO, null by default, to the generic update response.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseUpdateManagementMotorApi(
    val polizaHogar: PolizaInternetHogarBO? = null

) : ResponseUpdateManagementGenericApi()
