package com.galvadex.lineadirecta.data.net.model

import java.math.BigDecimal
import java.time.LocalDate

/**
 * Root of the response. Its only property is non-null and has no default, so an instance cannot
 * exist without the nested personal-data bean.
 */
data class ResponseClientDataEditBonusApi(
        val beanCotizacionDatosPersonalesApi: BeanCotizacionDatosPersonalesApi)
{

    /**
     * Holds one entry in listaCotizacionesHogar per home quote. An empty list is allowed by the
     * type, so callers that take the first entry must check for it.
     */
    data class BeanCotizacionDatosPersonalesApi(
            val hpdDatosPropietario: HpdDatosPropietario,
            val hpdDatosTomador: HpdDatosTomador,
            val listaCotizacionesHogar: List<ListaCotizacionesHogar>,
            val tipoCapital: String
    ) {

        /**
         * objDatosFiguras is typed as the class nested in PolizaHogar, not one declared here.
         * Moving ObjDatosFiguras means updating this reference too.
         */
        data class ListaCotizacionesHogar(
                val hcdCodUsuarioAuditoria: Any,
                val hcdFechaAuditoria: Any,
                val hcdHoraAuditoria: Any,
                val listaSeguroCapital: List<Any>,
                val numGrupoTrImp: Int,
                val objDatosAsegurado: ObjDatosAsegurado,
                val objDatosFiguras: PolizaHogar.ObjDatosFiguras,
                val objDatosRiesgo: ObjDatosRiesgo,
                val objDatosSolicitante: ObjDatosSolicitante,
                val polizaHogar: PolizaHogar
        ) {

            /**
             * codPoliza is a BigDecimal. Data-class equality uses BigDecimal.equals, which
             * compares scale, so 1.0 and 1.00 make two quotes unequal.
             */
            data class PolizaHogar(
                    val codPoliza: BigDecimal,
                    val codSecuencia: Any,
                    val codSuplemento: Any,
                    val codSuplementoEmision: Any,
                    val indTramitado: String,
                    val indTramitadoPrevio: String,
                    val inmnContrato: String,
                    val inmnHogar: String,
                    val listaCombinacionGarantias: List<ListaCombinacionGarantia>,
                    val objCombinacionGarantias: Any,
                    val strAseguradoPreCarga: Any,
                    val strAseguradoRestOa: Any,
                    val strCPostalPreCarga: Any,
                    val strCPostalRestOa: Any,
                    val strContratoPreCarga: Any,
                    val strContratoRestOa: Any,
                    val strMensajeError: String,
                    val strNumCuentaPreCarga: Any,
                    val strNumCuentaRestOa: Any,
                    val strTomadorPrecarga: Any,
                    val strTomadorRestOa: Any
            ) {

                /**
                 * fecAnulacionRiesgo is the only nullable date, so a risk may have no cancellation
                 * date, while fecEfectoRiesgo must always be set. The *WebService fields are typed
                 * Any and are separate from the typed dates. The *Pct amounts follow the same
                 * scale-sensitive equality as codPoliza.
                 */
                data class ListaCombinacionGarantia(
                        val codCombinacion: BigDecimal,
                        val codGrupoGarantia: Int,
                        val codOverSecuencia: Any,
                        val codSecuencia: Int,
                        val codSecuenciaDireccion: Any,
                        val codSecuenciaObjeto: Any,
                        val ctaSecuencia: Int,
                        val fecAnulacionRiesgo: LocalDate?,
                        val fecAnulacionRiesgoWebService: Any,
                        val fecEfectoRiesgo: LocalDate,
                        val fecEfectoRiesgoWebService: Any,
                        val impArt75: Any,
                        val impEnRiesgo: Any,
                        val impEnRiesgoPct: BigDecimal,
                        val impEnRiesgoWebService: Any,
                        val impIncrRegSolidario: Any,
                        val impNeto: Any,
                        val impPigno: Any,
                        val impResponsabilidad: Any,
                        val impResponsabilidadPct: BigDecimal,
                        val impSuplemento: Any,
                        val impSuplementoPct: BigDecimal,
                        val innProrata: Any,
                        val objDatosCobertura: ObjDatosCobertura,
                        val objReaseguro: Any,
                        val strCodCobertura: Any
                ) {

                    /**
                     * Every field is non-null, including the limits and the surcharge. A coverage
                     * with no value must still carry one, such as BigDecimal.ZERO, rather than
                     * null.
                     */
                    data class ObjDatosCobertura(
                            val atributos: Any,
                            val bloqueoAtributos: String,
                            val codAtributosVisibles: String,
                            val codCobertura: String,
                            val codGarantia: String,
                            val codInsurerGar: String,
                            val desCobertura: String,
                            val desUnidadLimite1: String,
                            val desUnidadLimite2: String,
                            val impCapitalAsegurado: BigDecimal,
                            val impCapitalLimInd: BigDecimal,
                            val impLimFranquiciaMin: BigDecimal,
                            val impLimInferiorIndAseg: BigDecimal,
                            val impLimSuperiorColAseg: BigDecimal,
                            val indCobertura: String,
                            val indDescuento: String,
                            val numOrden: BigDecimal,
                            val numPlusvalia: BigDecimal,
                            val numRecargo: BigDecimal,
                            val strTipExcluyente: String
                    )
                }

                /**
                 * All four fields are typed Any. Reading the holder or owner as ObjDatosTomador or
                 * ObjDatosPropietario needs a runtime type check before use.
                 */
                data class ObjDatosFiguras(
                        val objDatosConductor: Any,
                        val objDatosPropietario: Any,
                        val objDatosTomador: Any,
                        val objDatosVehiculo: Any
                ) {

                    // Personal data of the policyholder
                    data class ObjDatosTomador(
                            val antigCarnet: String,
                            val apellido1: String,
                            val apellido2: String,
                            val documento: String,
                            val fechaNacimiento: String,
                            val indDocumento: String,
                            val nombre: String,
                            val refPersona: String,
                            val tipoCarnet: String
                    )

                    // Personal data of the owner
                    data class ObjDatosPropietario(
                            val antigCarnet: String,
                            val apellido1: String,
                            val apellido2: String,
                            val documento: String,
                            val fechaNacimiento: String,
                            val indDocumento: String,
                            val nombre: String,
                            val refPersona: String,
                            val tipoCarnet: String
                    )
                }
            }
        }
    }

}
