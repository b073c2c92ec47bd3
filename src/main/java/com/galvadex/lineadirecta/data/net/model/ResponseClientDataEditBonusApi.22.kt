package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills only the fields of the class it is asked to parse. The nested classes are not fields
 * here, so parsing this type yields just codError; the nested types must be parsed on their own.
 * Gson sets fields without calling the constructor, so a missing key leaves a non-null String as
 * null.
 */
data class ResponseClientDataEditBonusApi (

    private val codError: String,

    ) {
    /**
     * Parsed as a root type of its own. The key is pinned with SerializedName, so renaming the
     * property does not change the JSON it reads. The value under that key is an object, not an
     * array.
     */
    data class BeanCotizacionDatosPersonalesApi(

        @SerializedName("listArrCotizaciones")
        private val listArrCotizaciones: ListaCotizacionesHogar,

        ) {

        /**
         * The JSON key "CotizacionHogarW" differs from the property name, so it must stay
         * annotated. Gson reads the list's element type from the field's generic type.
         */
        data class ListaCotizacionesHogar (

            @SerializedName("CotizacionHogarW")
            val cotizacionHogar: List<CotizacionHogar>,

        ) {

            // Household insurance quote
            data class CotizacionHogar (

                private val arrendadorPublico: String,
                private val banco: String,
                private val bic: String,
                private val cc: String,
                private val checkbox: Boolean,
                private val codCot: String,
                private val codCotRenov: String,
                private val codError: String,
                private val codIbanExt: String,
                private val codIdiona: String,
                private val costeVerifAnuAct: String,
                private val costeVerifAnuFut: String,
                private val cpais: String,
                private val dc: String,
                private val descFormaPago: String,
                private val desconozcoIban: Boolean,
                private val descripJoyas: String,
                private val descripObjetosValor: String,
                private val diferencia: Double,
                private val entidadExtranjera: String,
                private val entidadNacional: String,
                private val factorCorrector: String,
                private val fechaEntradaVigor: String,
                private val fechaVencimientoHipoteca: String,
                private val fechaVigor: String,
                private val formaPago: String,
                private val horaVigor: String,
                private val iban: String,
                private val ibanNuevo: String,
                private val importeTotal: Double,
                private val imptCapitalMobiliario: String,
                private val imptCapitalVivienda: String,
                private val imptJoyasCajaFuerte: String,
                private val imptJoyasNoCajaFuerte: String,
                private val imptObjetosValor: String,
                private val indDocPol: String,
                private val indDocumentacion: String,
                private val indDocumentacionFut: String,
                private val indIdiomaDocu: String,
                private val indIdiomaDocuFut: String,
                private val indMostrarDigital: String,
                private val indMostrarPostal: String,
                private val indPrimaCero: String,
                private val indSupervision: String,
                private val indVerificaAnuActual: String,
                private val indVerificaAnuFut: String,
                private val listaDocumentos: List<ListaDocumento>,
                private val listaDocumentosRenov: List<ListaDocumento>,
                private val nombreBancoHipoteca: String,
                private val numCta: String,
                private val numPrestamo: String,
                private val precio: Double,
                private val primerRecibo: Double,
                private val recargoFinanciero: Double,
                private val restoRecibos: Double,
                private val sTimeStampMdato: String,
                private val sucursal: String,
                private val timeStampMvto: String,
                private val tipoCuenta: String,
                private val tipoCuentaHipoteca: String,
                private val tipoEntidad: String,
                private val versionCot: Int,
                private val versionCotRenov: Int,

            )
        }
    }
}
