/*
 * Holds the reply to accepting a renewal; all eight fields are nullable, so each needs a null
 * check.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseAcceptRenewalApi(
    val recibo: ListaRecibos?,
    val reciboSeleccionado: Int?,
    val polRef: String?,
    val renov: String?,
    val controlPago: Boolean?,
    val pagoIniciado: Boolean?,
    val codError: String?,
    val result: Boolean?
) : Serializable
