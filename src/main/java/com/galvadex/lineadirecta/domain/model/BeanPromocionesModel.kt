/*
 * Holds one promotion campaign's details as mutable nullable strings and status flags, and is
 * Serializable so the whole record can be serialized.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every property defaults to an empty string or false, so a no-argument instance is valid, though
 * each property can still be set to null.
 */
data class BeanPromocionesModel(
    var clvCampana: String? = "",
    var importe: String? = "",
    var codProveedor: String? = "",
    var polRef: String? = "",
    var usuario: String? = "",
    var tipoCampana: String? = "",
    var estadoCampana: String? = "",
    var codigoCheque: String? = "",
    var fechaPromo: String? = "",
    var estadoActiva: Boolean? = false,
    var estadoActivaPagado: Boolean? = false,
    var estadoPendiente: Boolean? = false,
    var estadoPagadaConCheque: Boolean? = false,
    var estadActivoPagadoPdte48H: Boolean? = false,
    var tipoReembolso: String? = "",
) : Serializable
