package com.galvadex.lineadirecta.data.net.model

data class ResponseClientDataEditBonusApi(val codError: String) {

    /**
     * Nested, not inner, so it holds no reference to the outer response, which carries only
     * codError and never this bean. Callers must null-check listaDocPol, listaDocumentos and
     * listaPolizas, and each element of the last two. listaCotizacionesHogar and resumenProducto
     * are non-null.
     */
    data class BeanCotizacionDatosPersonalesApi(
        val codEntidad: String,
        val codError: String,
        val codMarca: String,
        val codVersion: String,
        val desError: String,
        val flagAutos: String,
        val flagForm: String,
        val formRellenado: Boolean,
        val formularioMostrar: String,
        val listaCotizacionesHogar: ListaCotizacionesHogar,
        val listaDocPol: List<ListaDocPol>?,
        val listaDocumentos: List<ListaDocumentoX?>?,
        val listaPolizas: List<ListaPoliza?>?,
        val resumenProducto: ResumenProducto
    ) {
        /**
         * Both the list and each entry are nullable, so a null list, an empty list and null
         * entries all need handling, for example with orEmpty() and filterNotNull().
         */
        data class ListaCotizacionesHogar(
            val cotizacionHogar: List<CotizacionHogar?>?
        ) {
            /**
             * Price fields such as importeTotal and precio are Double, but the impt* and
             * costeVerif* amounts are String and need parsing before arithmetic. Unlike the outer
             * lists, both document lists here are non-null.
             */
            data class CotizacionHogar(
                val arrendadorPublico: String,
                val banco: String,
                val bic: String,
                val cc: String,
                val checkbox: Boolean,
                val codCot: String,
                val codCotRenov: String,
                val codError: String,
                val codIbanExt: String,
                val codIdiona: String,
                val costeVerifAnuAct: String,
                val costeVerifAnuFut: String,
                val cpais: String,
                val dc: String,
                val descFormaPago: String,
                val desconozcoIban: Boolean,
                val descripJoyas: String,
                val descripObjetosValor: String,
                val diferencia: Double,
                val entidadExtranjera: String,
                val entidadNacional: String,
                val factorCorrector: String,
                val fechaEntradaVigor: String,
                val fechaVencimientoHipoteca: String,
                val fechaVigor: String,
                val formaPago: String,
                val horaVigor: String,
                val iban: String,
                val ibanNuevo: String,
                val importeTotal: Double,
                val imptCapitalMobiliario: String,
                val imptCapitalVivienda: String,
                val imptJoyasCajaFuerte: String,
                val imptJoyasNoCajaFuerte: String,
                val imptObjetosValor: String,
                val indDocPol: String,
                val indDocumentacion: String,
                val indDocumentacionFut: String,
                val indIdiomaDocu: String,
                val indIdiomaDocuFut: String,
                val indMostrarDigital: String,
                val indMostrarPostal: String,
                val indPrimaCero: String,
                val indSupervision: String,
                val indVerificaAnuActual: String,
                val indVerificaAnuFut: String,
                val listaDocumentos: List<ListaDocumento>,
                val listaDocumentosRenov: List<ListaDocumento>,
                val nombreBancoHipoteca: String,
                val numCta: String,
                val numPrestamo: String,
                val precio: Double,
                val primerRecibo: Double,
                val recargoFinanciero: Double,
                val restoRecibos: Double,
                val sTimeStampMdato: String,
                val sucursal: String,
                val timeStampMvto: String,
                val tipoCuenta: String,
                val tipoCuentaHipoteca: String,
                val tipoEntidad: String,
                val versionCot: Int,
                val versionCotRenov: Int
            )
        }
    }
}
