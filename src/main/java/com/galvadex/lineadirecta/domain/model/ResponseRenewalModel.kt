/*
 * Holds one renewal response as an immutable, Serializable data class, with most fields optional
 * so partial responses still build. Flags arrive as strings and amounts as nullable doubles; the
 * three helper methods turn them into booleans, treating missing values as not set or zero.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Only iban, numCard and acceptanceUser have no defaults, so each construction must pass them. The
 * vehicle strings default to empty, yearlySavingAmount to 0.0 and currentMoment to MOMENT_0.
 */
data class ResponseRenewalModel(

        val beanCotizacionHogar: BeanCotizacionHogar? = null,

        val beanListadoRecibos: ListRecievesResponse? = null,

		val campanaRemb: Double? = null,

        val cod3TipoPago: String? = null,

        val codCotRenov: String? = null,

        val codigoTratamiento: String? = null,

		val descNegParcial: Double? = null,

        val descOro: Double? = null,

        val descPrimaEsp: Double? = null,

        val descCod3TipoPago: String? = null,

        val descSuma: Double? = null,

        val estadoRenov: String? = null,

        val fecAlta: String? = null,

        val fecVigorRenov: String? = null,

		val fechaUltNegoc: String? = null,

		val imptFranquicia: Double? = null,

		val imptPrimaRenovacion: Double? = null,

		val imptSuplement: Double? = null,

        val indB3Online: String? = null,

        val indCampanyaECI: String? = null,

		val indNegociacionParcialAsumida: String? = null,

		val indNegociacionParcialPendiente: String? = null,

		val indPrimerReciboPagado: String? = null,

		val indVciAnual: String? = null,

		val indVehiculo: Any? = null,

        val negAmazon: Double? = null,

		val negCepsa: Double? = null,

        val negECI: Double? = null,

        val negSuma: Double? = null,

        val numsecRenov: String? = null,

        val numsecVar: String? = null,

		val objDatosCoberturas: ObjDataCoverages? = null,

        val polref: String? = null,

		val primaRenovAct: Double? = null,

        val primaRenovAnt: Double? = null,

        val primaRenovIni: Double? = null,

        val productoContratado: String? = null,

        val refPersona: String? = null,

        val segmentDigit: String? = null,

        val tablaCobReg: List<TablaCobReg>? = null,

        val tablaCobVci: List<TablaCobVci>? = null,

        val tablaRecibos: List<TablaRecibo>? = null,

        val tipoIncentivo: String? = null,

        val urlCreatividadEci: String? = null,

        val versionCot: Int? = null,

        val versionOper: Int? = null,

        val descProductoContratado: String? = null,

		val coberturas: List<String>? = null,

		val currentMoment: MomentRenewal? = MomentRenewal.MOMENT_0,

		val indConductTop: Boolean? = null,

		val model: String = "",

		val version: String = "",

		val brand: String = "",

		val codvcat: String = "",

		val yearlySavingAmount: Double = 0.0,

		val conditionalRefund: ConditionalRefund? = null,

		val transferAmount: Double? = null,

		val conditionalRefundAmount: Double? = null,

		val iban: String,

		val numCard: String,

        val acceptanceUser: String?,

        val paymentTypeChangeEnabled: Boolean = false
        ): Serializable {

    // Needs both the exact flag "N" and a positive total on the first receipt. A missing list, an
    // empty list or a null total counts as 0.0 and gives false. Example: "N" with importeTotal
    // 45.0 gives true, but "N" with an empty list gives false.
    fun needFirstReceiptToBePaid(): Boolean {
        return indPrimerReciboPagado == "N" &&
                (beanListadoRecibos?.listaRecibos?.getOrNull(0)?.importeTotal ?: 0.0) > 0
    }

    // Only the exact value "S" counts; null, lowercase or other values give false.
    // indNegociacionParcialPendiente is not checked here.
    fun isInNegotiations():Boolean {
        return indNegociacionParcialAsumida=="S"
    }

    // Reads acumAmount, not the conditionalRefundAmount field. A null refund or null amount
    // becomes 0.0, and the amount must be strictly above zero.
    fun hasConditionalRefund(): Boolean {
        return (conditionalRefund?.acumAmount ?: 0.0) > 0
    }
}
