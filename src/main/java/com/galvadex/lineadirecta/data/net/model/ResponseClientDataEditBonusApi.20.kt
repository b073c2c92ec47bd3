package com.galvadex.lineadirecta.data.net.model

/**
 * These outer classes hold no state and only scope the nested names, so the full nesting path is
 * part of each type's name.
 */
class ResponseClientDataEditBonusApi {
    class BeanCotizacionDatosPersonalesApi {
        class ListaCotizacionesHogar {
            class PolizaHogar {
                class ObjDatosFiguras {
                    /**
                     * Same fields as ObjDatosConductorPrincipal but a separate type, so a value of
                     * one never equals a value of the other, and neither can be passed where the
                     * other is expected.
                     */
                    data class ObjDatosPagador(
                        val antigCarnet: String,
                        val apellido1: String,
                        val apellido2: String,
                        val documento: String,
                        val fechaNacimiento: String,
                        val indDocumento: String,
                        val nombre: String,
                        val refPersona: String,
                        val tipoCarnet: String,
                    )

                    data class ObjDatosConductorPrincipal(
                        val antigCarnet: String,
                        val apellido1: String,
                        val apellido2: String,
                        val documento: String,
                        val fechaNacimiento: String,
                        val indDocumento: String,
                        val nombre: String,
                        val refPersona: String,
                        val tipoCarnet: String,
                    )
                }
            }

            /**
             * Every property is non-nullable with no default, so each one must be supplied at
             * construction. The generated equals and hashCode compare all of them, including
             * timeStampMvto and sTimeStampMdato, so two otherwise identical quotes with different
             * timestamps are not equal. Amounts are Double and dates and times stay plain strings,
             * with no parsing or rounding here.
             */
            data class CotizacionHogar(
                val dc: String,
                val timeStampMvto: String,
                val factorCorrector: String,
                val cpais: String,
                val codCot: String,
                val versionCot: Int,
                val diferencia: Double,
                val indMostrarDigital: String,
                val indMostrarPostal: String,
                val indSupervision: String,
                val codCotRenov: String,
                val precio: Double,
                val importeTotal: Double,
                val primerRecibo: Double,
                val sTimeStampMdato: String,
                val listaDocumentosRenov: List<ListaDocumento>,
                val listaDocumentos: List<ListaDocumento>,
                val descFormaPago: String,
                val formaPago: String,
                val fechaEntradaVigor: String,
                val sucursal: String,
                val versionCotRenov: Int,
                val recargoFinanciero: Double,
                val indDocumentacionFut: String,
                val indDocumentacion: String,
                val arrendadorPublico: String,
                val fechaVigor: String,
                val checkbox: Boolean,
                val horaVigor: String,
                val indVerificaAnuFut: String,
                val indIdiomaDocu: String,
                val nombreBancoHipoteca: String,
                val numPrestamo: String,
                val cc: String,
                val codIdiona: String,
                val indDocPol: String,
                val costeVerifAnuAct: String,
                val bic: String,
                val tipoEntidad: String,
                val costeVerifAnuFut: String,
                val numCta: String,
                val indVerificaAnuActual: String,
                val codIbanExt: String,
                val restoRecibos: Double,
                val banco: String,
                val indIdiomaDocuFut: String,
                val descripObjetosValor: String,
                val desconozcoIban: Boolean,
                val descripJoyas: String,
                val entidadNacional: String,
                val iban: String,
                val imptCapitalMobiliario: String,
                val tipoCuenta: String,
                val entidadExtranjera: String,
                val imptCapitalVivienda: String,
                val ibanNuevo: String,
                val imptJoyasCajaFuerte: String,
                val indPrimaCero: String,
                val fechaVencimientoHipoteca: String,
                val imptObjetosValor: String,
                val tipoCuentaHipoteca: String,
                val imptJoyasNoCajaFuerte: String,
                val codError: String,
            ) {
                companion object {
                    /**
                     * A const value is inlined into its callers at compile time, so changing this
                     * text only takes effect where callers are recompiled.
                     */
                    const val BREAK_INDICATOR = "CORTE"
                }
            }
        }
    }
}
