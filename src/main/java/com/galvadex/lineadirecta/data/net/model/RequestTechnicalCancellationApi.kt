/*
 * Ten string fields all default to empty, so a caller can set only the ones it needs by name and
 * leave the rest blank.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestTechnicalCancellationApi(
        val formaPagoSeleccionada: String = "",
        val descFormaPagoSeleccionada: String = "",
        val formaPagoAntigua: String = "",
        val descFormaPagoAntigua: String = "",
        val fechaEntradaVigor: String = "",
        val fechaEntradaVigorAntigua: String = "",
        val indVehiculo: String = "",
        val numsecRenov: String = "",
        val numsecVar: String = "",
        val polRef: String = ""
)
