/*
 * Holds one promotion entry with campaign keys, status flags, date values and an amount, all
 * nullable and defaulting to null; typeObject tags which kind of entry it is.
 */
package com.galvadex.lineadirecta.domain.model

import es.babel.easymvvm.core.state.EmaBaseState

data class ListadoPromocionesModel(
    val clvCampana: String? = null,
    val codProveedor: String? = null,
    val codigoCheque: String? = null,
    val estadActivoPagadoPdte48H: Boolean? = null,
    val estadoActiva: Boolean? = null,
    val estadoActivaPagado: Boolean? = null,
    val estadoCampana: String? = null,
    val estadoPagadaConCheque: Boolean? = null,
    val estadoPendiente: Boolean? = null,
    val fechaPromo: String? = null,
    val datePromo: Int? = null,
    val dateActual: Int? = null,
    val importe: String? = null,
    val polRef: String? = null,
    val tipoCampana: String? = null,
    val tipoReembolso: String? = null,
    val usuario: String? = null,
    val typeObject: Int = AMAZON_TYPE
): EmaBaseState {
    companion object {
        /**
         * typeObject takes one of these codes and defaults to AMAZON_TYPE (0) when none is given;
         * SEPARATOR (3) is listed as a kind of its own among them.
         */
        const val AMAZON_TYPE = 0
        const val CEPSA_TYPE = 1
        const val HOME_TYPE = 2
        const val SEPARATOR = 3
        const val CHEQUE_TYPE = 4
    }
}
