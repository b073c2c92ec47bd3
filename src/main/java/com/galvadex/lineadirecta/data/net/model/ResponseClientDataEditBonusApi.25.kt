package com.galvadex.lineadirecta.data.net.model

/**
 * codError is private with no accessor, so only code inside this class can read it.
 */
class ResponseClientDataEditBonusApi(
    private val codError: String
) {

    /**
     * Nested, not inner, so it holds no reference to a response instance. Having no members, it
     * only groups the types below under a qualified name.
     */
    class BeanCotizacionDatosPersonalesApi {

        class ListaCotizacionesHogar {

            /**
             * Every property is private with no accessor, so outside code reaches the values only
             * through the generated equals, hashCode, toString and copy. These cover every
             * constructor field, including the account fields. Only the String? fields accept
             * null.
             */
            data class CotizacionMotor(
                private val color: String?,
                private val matricula: String?,
                private val cod2Mat: String?,
                private val cpais: String,
                private val iban: String,
                private val ibanNuevo: String,
                private val cc: String,
                private val banco: String,
                private val sucursal: String,
                private val dc: String,
                private val numCta: String,
                private val codIbanExt: String,
                private val bic: String,
                private val fechaEntradaVigor: String,
                private val formaPago: String,
                private val descFormaPago: String?,
                private val tipoCuenta: String,
                private val indMostrarPostal: String,
                private val indMostrarDigital: String,
                private val codCot: String,
                private val factorCorrector: String,
                private val fechaVigor: String,
                private val horaVigor: String,
                private val timeStampMvto: String,
                private val indSupervision: String,
                private val codIdiona: String,
                private val indPrimaCero: String,
                private val codCotRenov: String,
                private val indDocumentacionFut: String,
                private val indVerificaAnuActual: String,
                private val costeVerifAnuAct: String,
                private val indVerificaAnuFut: String,
                private val costeVerifAnuFut: String,
                private val indDocumentacion: String,
                private val indIdiomaDocu: String,
                private val indIdiomaDocuFut: String,
                private val indDocPol: String,
                private val codError: String?,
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
                private val sTimeStampMdato: String,
                private val listaDocumentos: String?,
                private val listaDocumentosRenov: String?
            )
        }
    }
}
