/*
 * Mutable holder for a promotions query result: a promotion list, a receipts listing, four
 * availability flags, and the latest renewal and variation strings.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.BeanListadoRecibosmodel

import java.io.Serializable

/**
 * Every property has a default, so the no-argument constructor gives an empty list, null receipts,
 * all flags false and null strings.
 */
data class BeanConsultaPromociones(
    var listaPromociones: List<ListadoPromociones>? = listOf(),
    var beanListadoRecibos: BeanListadoRecibosmodel? = null,
    var isHayTarjetaAlmacenada: Boolean = false,
    var isHayAmazon: Boolean = false,
    var isHayCepsa: Boolean = false,
    var isHayReembolso: Boolean = false,
    var ultimaRenovacion: String? = null,
    var ultimaVariacion: String? = null
) : Serializable
