/*
 * Gathers a promotions list, a nested listing model, four boolean flags and two nullable strings
 * into one mutable, serializable result object.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Defaults are an empty promotions list, null for the nested model and both strings, and false for
 * every flag.
 */
data class BeanConsultaPromocionesModel(
        var listaPromociones: List<BeanPromocionesModel>? = emptyList(),
        var beanListadoRecibos: BeanListadoRecibosmodel? = null,
        var isHayTarjetaAlmacenada: Boolean = false,
        var isHayAmazon: Boolean = false,
        var isHayCepsa: Boolean = false,
        var isHayReembolso: Boolean = false,
        var ultimaRenovacion: String? = null,
        var ultimaVariacion: String? = null
                                       ) : Serializable
