/*
 * Holds one renewal's data in a single value: premiums, discounts, negotiation flags, dates kept
 * as strings, coverage and receipt tables, and the current renewal moment. Every property is
 * nullable and defaults to null, so a partly filled instance can be built with named arguments;
 * only currentMoment has a non-null default, MOMENT_0.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so editing
 * tablaRecibos in place changes equality and hash without a copy. Java serialization also needs
 * each non-null property value, including the Any-typed ones, to be serializable.
 */
data class RenewalPresModel(
	val beanCotizacionHogar: BeanCotizacionHogar? = null,
	val beanListadoRecibos: ListRecievesResponse? = null,
	val campanaRemb: Double? = null,
	val cod3TipoPago: String? = null,
	val codCotRenov: String? = null,
	val codigoTratamiento: String? = null,
	val descNegParcial: Double? = null,
	val descOro: Double? = null,
	val descPrimaEsp: Double? = null,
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
	val tablaCobReg: List<Any>? = null,
	val tablaCobVci: List<TablaCobVci>? = null,
	val tablaRecibos: MutableList<TablaRecibo>? = null,
	val tipoIncentivo: String? = null,
	val urlCreatividadEci: String? = null,
	val versionCot: Int? = null,
	val versionOper: Int? = null,
	val currentMoment : MomentRenewal? = MomentRenewal.MOMENT_0,
	val descProductoContratado: String? = null,
	val coberturas: List<String>? = null
): Serializable
