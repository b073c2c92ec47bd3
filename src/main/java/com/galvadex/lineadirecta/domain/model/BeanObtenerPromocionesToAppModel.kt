/*
 * Immutable promotion data for the app; every property except the voucher list is nullable and
 * defaults to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Only vouchersList lacks a default, so every construction must pass it.
 */
data class BeanObtenerPromocionesToAppModel (

    val beanListadoRecibos: BeanListadoRecibosCampaignModel? = null,
    val codigoPassbook: String? = null,
    val codigoQr: String? = null,
    val datosSuma: DatosSumaModel? = null,
    val email: String? = null,
    val esTomador: Boolean? = null,
    val fechaPromo: String? = null,
    val hayRecibosRechazados: Boolean? = null,
    val listadoPromociones: List<ListadoPromocionesModel>? = null,
    val numTarjetaSuma: String? = null,
    val pagoTarjeta: Boolean? = null,
    val ultimaRenovacion: String? = null,
    val ultimaVariacion: String? = null,
    val vouchersList: List<PromotionsCepsaVouchersList>

) : Serializable {

    /**
     * Must be Serializable too, or serializing the outer object can fail on its vouchers.
     */
    data class PromotionsCepsaVouchersList(
        val voucherCode: String,
        val voucherAmount: String,
        val voucherExpirationDate: String
    ) : Serializable

}
