package com.galvadex.lineadirecta.data.net.model

/**
 * The constructor properties are private with no accessors, so no Kotlin code outside the class
 * can read codError. Omitting the argument leaves it null.
 */
class ResponseClientDataEditBonusApi(
    private val codError: String? = null
) {

    /**
     * This holder has no members of its own. Its nested classes are not marked inner, so they can
     * be created without an instance of any enclosing class.
     */
    class BeanCotizacionDatosPersonalesApi {
        class ListaCotizacionesHogar {
            /**
             * Every parameter has a default, so on the JVM Kotlin also generates a no-arg
             * constructor. The generated equals, hashCode, toString and copy include these private
             * properties, and listaDocumentos is compared by list contents. Numeric fields default
             * to 0.0 or 0 and booleans to false, so an unset value can't be told apart from a real
             * zero or false.
             */
            data class CotizacionHogar(
                private val arrendadorPublico: String? = null,
                private val banco: String? = null,
                private val bic: String? = null,
                private val cc: String? = null,
                private val checkbox: Boolean = false,
                private val codCot: String? = null,
                private val codCotRenov: String? = null,
                private val codError: String? = null,
                private val codIbanExt: String? = null,
                private val codIdiona: String? = null,
                private val costeVerifAnuAct: String? = null,
                private val costeVerifAnuFut: String? = null,
                private val cpais: String? = null,
                private val dc: String? = null,
                private val descFormaPago: String? = null,
                private val desconozcoIban: Boolean = false,
                private val descripJoyas: String? = null,
                private val descripObjetosValor: String? = null,
                private val diferencia: Double = 0.0,
                private val entidadExtranjera: String? = null,
                private val entidadNacional: String? = null,
                private val factorCorrector: String? = null,
                private val fechaEntradaVigor: String? = null,
                private val fechaVencimientoHipoteca: String? = null,
                private val fechaVigor: String? = null,
                private val formaPago: String? = null,
                private val horaVigor: String? = null,
                private val iban: String? = null,
                private val ibanNuevo: String? = null,
                private val importeTotal: Double = 0.0,
                private val imptCapitalMobiliario: String? = null,
                private val imptCapitalVivienda: String? = null,
                private val imptJoyasCajaFuerte: String? = null,
                private val imptJoyasNoCajaFuerte: String? = null,
                private val imptObjetosValor: String? = null,
                private val indDocPol: String? = null,
                private val indDocumentacion: String? = null,
                private val indDocumentacionFut: String? = null,
                private val indIdiomaDocu: String? = null,
                private val indIdiomaDocuFut: String? = null,
                private val indMostrarDigital: String? = null,
                private val indMostrarPostal: String? = null,
                private val indPrimaCero: String? = null,
                private val indSupervision: String? = null,
                private val indVerificaAnuActual: String? = null,
                private val indVerificaAnuFut: String? = null,
                private val listaDocumentos: List<ListaDocumento>? = null,
                private val listaDocumentosRenov: List<ListaDocumento>? = null,
                private val nombreBancoHipoteca: String? = null,
                private val numCta: String? = null,
                private val numPrestamo: String? = null,
                private val precio: Double = 0.0,
                private val primerRecibo: Double = 0.0,
                private val recargoFinanciero: Double = 0.0,
                private val restoRecibos: Double = 0.0,
                private val sTimeStampMdato: String? = null,
                private val sucursal: String? = null,
                private val timeStampMvto: String? = null,
                private val tipoCuenta: String? = null,
                private val tipoCuentaHipoteca: String? = null,
                private val tipoEntidad: String? = null,
                private val versionCot: Int = 0,
                private val versionCotRenov: Int = 0
            ) {
                companion object
                // All three parameters have no defaults and must be passed. formasEnvioDoc is the
                // only non-nullable one, so a document can't be built without a FormasEnvioDoc,
                // while tipoDoc and codigoDoc may be null.
                data class ListaDocumento(
                    val tipoDoc: String?,
                    val codigoDoc: String?,
                    val formasEnvioDoc: FormasEnvioDoc
                )
                // Its only field is nullable and has no default, so null must be passed explicitly
                // when there is no value.
                data class FormasEnvioDoc(
                    val codigoFormaEnv: String?
                )
            }

            /**
             * Not a data class, so equals and hashCode are identity-based, unlike CotizacionHogar.
             * The ten Double, Boolean and Int parameters have no defaults, so every caller must
             * pass them and no no-arg constructor exists. The String fields default to null.
             */
            class CotizacionMotor(
                private val color: String?= null,
                private val matricula: String?= null,
                private val cod2Mat: String?= null,
                private val cpais: String?= null,
                private val iban: String?= null,
                private val ibanNuevo: String?= null,
                private val cc: String?= null,
                private val banco: String?= null,
                private val sucursal: String?= null,
                private val dc: String?= null,
                private val numCta: String?= null,
                private val codIbanExt: String?= null,
                private val bic: String?= null,
                private val fechaEntradaVigor: String?= null,
                private val formaPago: String?= null,
                private val descFormaPago: String?= null,
                private val tipoCuenta: String?= null,
                private val indMostrarPostal: String?= null,
                private val indMostrarDigital: String?= null,
                private val codCot: String?= null,
                private val factorCorrector: String?= null,
                private val fechaVigor: String?= null,
                private val horaVigor: String?= null,
                private val timeStampMvto: String?= null,
                private val indSupervision: String?= null,
                private val codIdiona: String?= null,
                private val indPrimaCero: String?= null,
                private val codCotRenov: String?= null,
                private val indDocumentacionFut: String?= null,
                private val indVerificaAnuActual: String?= null,
                private val costeVerifAnuAct: String?= null,
                private val indVerificaAnuFut: String?= null,
                private val costeVerifAnuFut: String?= null,
                private val indDocumentacion: String?= null,
                private val indIdiomaDocu: String?= null,
                private val indIdiomaDocuFut: String?= null,
                private val indDocPol: String?= null,
                private val codError: String?= null,
                private val precio: Double,
                private val diferencia: Double,
                private val importeTotal: Double,
                private val primerRecibo: Double,
                private val restoRecibos: Double,
                private val recargoFinanciero: Double,
                private val desconozcoIban: Boolean,
                private val checkbox: Boolean,
                private val versionCot: Int,
                private val versionCotRenov: Int,
                private val sTimeStampMdato: String?= null,
                private val listaDocumentos: String?= null,
                private val listaDocumentosRenov: String?= null
            )
        }
    }
}
