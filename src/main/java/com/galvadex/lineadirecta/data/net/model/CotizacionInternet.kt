/*
 * Holds one quote's data as read-only properties: payment account details, prices and receipt
 * amounts, effective dates and times, current and renewal document lists, and string indicator
 * flags. Every parameter has a default, so the class can be built with no arguments, as the
 * subclass's constructor call does. Being open and Serializable, it passes Java serialization on
 * to any subclass.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.ResponseClientDataEditBonusApi.BeanCotizacionDatosPersonalesApi.ListaCotizacionesHogar.CotizacionHogar.ListaDocumento as ListaDocumentos
import java.io.Serializable

/**
 * Amounts default to zero, strings to empty and lists to empty, so an unset value looks the same
 * as a real empty or zero one; only the two version fields use null to mark "not set".
 */
open class CotizacionInternet (
    val cpais: String = "",
    val iban: String = "",
    val ibanNuevo: String = "",
    val cc: String = "",
    val banco: String = "",
    val sucursal: String = "",
    val dc: String = "",
    val numCta: String = "",
    val desconozcoIban: Boolean = false,
    val checkbox: Boolean = false,
    val codIbanExt: String = "",
    val bic: String = "",
    val fechaEntradaVigor: String = "",
    val formaPago: String = "",
    val descFormaPago: String = "",
    val tipoCuenta: String = "",
    val precio: Double = 0.0,
    val diferencia: Double = 0.0,
    val importeTotal: Double = 0.0,
    val primerRecibo: Double = 0.0,
    val restoRecibos: Double = 0.0,
    val recargoFinanciero: Double = 0.0,
    val indMostrarPostal: String = "",
    val indMostrarDigital: String = "",
    val listaDocumentos: List<ListaDocumentos> = emptyList(),
    val codCot: String = "",
    val factorCorrector: String = "",
    val fechaVigor: String = "",
    val horaVigor: String = "",
    val versionCot: Int? = null,
    val timeStampMvto: String = "",
    val sTimeStampMdato: String = "",
    val indSupervision: String = "",
    val listaDocumentosRenov: List<ListaDocumentos> = emptyList(),
    val codIdiona: String = "",
    val versionCotRenov: Int? = null,
    val indPrimaCero: String = "",
    val codCotRenov: String = "",
    val indDocumentacionFut: String = "",
    val indVerificaAnuActual: String = "",
    val costeVerifAnuAct: String = "",
    val indVerificaAnuFut: String = "",
    val costeVerifAnuFut: String = "",
    val indDocumentacion: String = "",
    val indIdiomaDocu: String = "",
    val indIdiomaDocuFut: String = "",
    val indDocPol: String = "",
    val codError: String = ""
): Serializable
