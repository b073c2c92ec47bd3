/*
 * Holds a promotions response that Gson reads from JSON and that can travel as a Serializable
 * object. Every property is nullable, so JSON keys that are absent leave the property null.
 * @SerializedName ties the Spanish JSON keys to English property names.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property except vouchersList has a null default. Kotlin callers must therefore pass
 * vouchersList themselves, and it is read from the key listadoChequesPromociones.
 */
data class BeanObtenerPromocionesToApp(

    val beanListadoRecibos: BeanListadoRecibosCampaign? = null,
    val codigoPassbook: String? = null,
    val codigoQr: String? = null,
    val datosSuma: DatosSuma? = null,
    val email: String? = null,
    val esTomador: Boolean? = null,
    val fechaPromo: String? = null,
    val hayRecibosRechazados: Boolean? = null,
    val listadoPromociones: List<ListadoPromociones>? = null,
    val numTarjetaSuma: String? = null,
    val pagoTarjeta: Boolean? = null,
    val ultimaRenovacion: String? = null,
    val ultimaVariacion: String? = null,
    @SerializedName("listadoChequesPromociones")
    val vouchersList: List<PromotionsCepsaVouchersListData>?
) : Serializable {

    /**
     * The amount and the expiration date stay raw strings with no parsing, so callers must convert
     * and check them.
     */
    data class PromotionsCepsaVouchersListData(
        @SerializedName("codigoCheque")
        val voucherCode: String?,
        @SerializedName("importe")
        val voucherAmount: String?,
        @SerializedName("fechaVencimiento")
        val voucherExpirationDate: String?,
    ) : Serializable
}
