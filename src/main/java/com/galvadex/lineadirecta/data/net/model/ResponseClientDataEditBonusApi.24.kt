package com.galvadex.lineadirecta.data.net.model

/**
 * Only codError and the nested types are declared here. The classes are nested rather than inner,
 * so none of them holds a reference to an enclosing instance.
 */
class ResponseClientDataEditBonusApi {
    /**
     * This private val defaults to null and has no setter, so Kotlin code cannot change it after
     * construction. It is separate from the codError on each CotizacionMotor.
     */
    private val codError: String? = null

    class BeanCotizacionDatosPersonalesApi {

        class ListaCotizacionesHogar {

            /**
             * All 45 non-nullable properties must be passed. Only the seven nullable ones may be
             * omitted, and they then stay null. As a data class, equals, hashCode and copy cover
             * all 52 properties, so two quotes differing only in timeStampMvto compare unequal.
             */
            data class CotizacionMotor(
                val color: String? = null,
                val matricula: String? = null,
                val cod2Mat: String? = null,
                val cpais: String,
                val iban: String,
                val ibanNuevo: String,
                val cc: String,
                val banco: String,
                val sucursal: String,
                val dc: String,
                val numCta: String,
                val codIbanExt: String,
                val bic: String,
                val fechaEntradaVigor: String,
                val formaPago: String,
                val descFormaPago: String? = null,
                val tipoCuenta: String,
                val indMostrarPostal: String,
                val indMostrarDigital: String,
                val codCot: String,
                val factorCorrector: String,
                val fechaVigor: String,
                val horaVigor: String,
                val timeStampMvto: String,
                val indSupervision: String,
                val codIdiona: String,
                val indPrimaCero: String,
                val codCotRenov: String,
                val indDocumentacionFut: String,
                val indVerificaAnuActual: String,
                val costeVerifAnuAct: String,
                val indVerificaAnuFut: String,
                val costeVerifAnuFut: String,
                val indDocumentacion: String,
                val indIdiomaDocu: String,
                val indIdiomaDocuFut: String,
                val indDocPol: String,
                val codError: String? = null,
                val precio: Double,
                val diferencia: Double,
                val importeTotal: Double,
                val primerRecibo: Double,
                val restoRecibos: Double,
                val recargoFinanciero: Double,
                val desconozcoIban: Boolean,
                val checkbox: Boolean,
                val versionCot: Int,
                val versionCotRenov: Int,
                val sTimeStampMdato: String,
                val listaDocumentos: String? = null,
                val listaDocumentosRenov: String? = null
            )
        }
    }
}
