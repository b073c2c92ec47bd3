/*
 * Models, as nested data classes, a response for editing client data that carries supplement
 * calculations for home and motor policies plus a personal-data quotation bean. Data comes in
 * through the root constructor: an error code, two lists of supplement entries that each bundle a
 * quotation, a policy and a supplement, and the bean, which holds the home quotation list with its
 * PolizaHogar, parties and bank account. Outputdata and Datos are alternative envelopes over the
 * same nested types. No field carries a serialized-name annotation, so a reflective JSON mapper
 * such as Gson matches keys to property names exactly as written. The few mutable vars declared in
 * class bodies are not constructor parameters, so equals, hashCode, toString and copy ignore them.
 */
package com.galvadex.lineadirecta.data.net.model

import java.math.BigDecimal
import java.time.LocalDate
import com.google.gson.annotations.SerializedName

/**
 * Root of the response. Both calculation lists use ListaCalculoSuplementoHogar as their element
 * type, so motor entries are read through the same quotation, policy and supplement shape; the
 * separate ListaCalculoSuplementoMotor type is held by Outputdata instead. All four properties are
 * non-null types, but a reflective parser that bypasses the constructor does not enforce that, so
 * a missing key still yields null at runtime.
 */
data class ResponseClientDataEditBonusApi(
    val codError: String,
    val listaCalculoSuplementoHogar: List<ListaCalculoSuplementoHogar>,
    val listaCalculoSuplementoMotor: List<ListaCalculoSuplementoHogar>,
    val beanCotizacionDatosPersonales: BeanCotizacionDatosPersonalesApi,

    ) {
    /**
     * One supplement entry, tying the quotation it was priced on to the policy and the supplement
     * settings. Each element carries its own codError besides the root codError; the model keeps
     * the two independent and derives neither from the other.
     */
    data class ListaCalculoSuplementoHogar(
        val codError: String,
        val cotizacion: Cotizacion,
        val poliza: Poliza,
        val suplemento: Suplemento,
    ) {
        /**
         * Several fields come in pairs that differ only by an Act/Fut or Fut suffix
         * (costeVerifAnu, indVerificaAnu, indDocumentacion, indIdiomaDocu) and are kept side by
         * side, so comparing a pair means reading both. Costs are String, so arithmetic needs
         * parsing first. The date, hour, language and display fields are typed Any, so their
         * runtime type is whatever the parser produced; with Gson that is String, Double, Boolean,
         * a map or null, and each read needs a type check.
         */
        data class Suplemento(
            val costeVerifAnuAct: String,
            val costeVerifAnuFut: String,
            val fechaInicioModificacion: Any,
            val grupoSuplementos: String,
            val horaInicioModificacion: Any,
            val indDocPol: String,
            val indDocumentacion: String,
            val indDocumentacionFut: String,
            val indIdiomaDocu: Any,
            val indIdiomaDocuFut: Any,
            val indMostrarDigital: Any,
            val indMostrarPostal: Any,
            val indVerificaAnuActual: String,
            val indVerificaAnuFut: String,
            val tipoCambio: String
        )

        /**
         * Quotation inside a supplement entry. Its sub-objects (figuras, presupuesto,
         * objDatosCoberturas, objDatosPlazos, vehiculo) are non-null types, while many scalars are
         * Any. menores is List<Any>, so its elements have no fixed shape. indVehiculo also appears
         * on Poliza and on Vehiculo, and the model does not check that the three values agree.
         */
        data class Cotizacion(
            val clvProducto: Any,
            val cod3TipoPago: String,
            val codCot: String,
            val codCotRenov: Any,
            val fechaCot: Any,
            val fechaEntradaVigor: Any,
            val figuras: Figuras,
            val horaCot: String,
            val horaEntradaVigor: Any,
            val indSupervision: String,
            val indTipoCot: String,
            val indVehiculo: String,
            val mayores13: Any,
            val menores: List<Any>,
            val objDatosCoberturas: ObjDatosCoberturas,
            val objDatosPlazos: ObjDatosPlazos,
            val presupuesto: Presupuesto,
            val tipoPoliza: Any,
            val vehiculo: Vehiculo,
            val versionCot: String,
            val versionCotRenov: Any
        ) {
            /**
             * Amounts here are Strings, so totals need parsing before they are compared or summed.
             * impt9Tot is the only field declared nullable, while impt9TotPoliza,
             * indDocumentacionPdte and indVerificacion are Any. formasPago is List<Any>, so the
             * type of each entry must be checked at runtime.
             */
            data class Presupuesto(
              val clvProducto: String,
              val formasPago: List<Any>,
              val impt9FranOblig: String,
              val impt9FranVol: String,
              val impt9Tot: String?,
              val impt9TotPoliza: Any,
              val imptFranquicia: String,
              val indDocumentacionPdte: Any,
              val indVerificacion: Any
            )


            /**
             * Every property is nullable, so callers null-check each field, and a vehicle without
             * data is an instance with all nulls. CoberturasDA.Cotizacion reuses this type, so
             * adding, renaming or retyping a field here changes both shapes.
             */
            data class Vehiculo(
                val accesorios: List<Any>?,
                val anyoCompra: String?,
                val carSegm: String?,
                val cilindrada: String?,
                val cod2Mat: String?,
                val codGaraje: String?,
                val codUso: String?,
                val codVCat: String?,
                val color: Color?,
                val combustible: String?,
                val descri50_letra: String?,
                val descri50_prohi: String?,
                val fechaLanzamiento: Any?,
                val fechaMatricula: String?,
                val idConsulta: String?,
                val impt9Vcat: Any?,
                val indMotoPrueba: String?,
                val indNuevaAdqui: String?,
                val indVehiculo: String?,
                val matiz: Any?,
                val numKmTotales: String?,
                val numKmsAnuales: String?,
                val numPuertas: String?,
                val peso: String?,
                val potencia: String?,
                val ref12Mat: String?,
                val ref15Marca: String?,
                val ref15Modelo: String?,
                val ref20Bastidor: String?,
                val ref25Version: String?,
                val tipo3Vehi: String?
            ) {
                // Both fields are non-null types even though Vehiculo.color is nullable, so the
                // absence of a color is expressed by a null reference at the Vehiculo level.
                data class Color(
                    val codigoColor: String,
                    val descripcionColor: String
                )
            }

            /**
             * Flat coverage record. Most coverages are String indicators, the two impt9 amounts
             * are Double, and llaves, mascotas and moviles are Any. The ObjDatosCoberturas nested
             * in PolizaMotor has overlapping names but all-nullable fields, String types for those
             * three and no equiTecCasco, indDescuentoTallerPG5, indResAmpli, indisEmbarazada or
             * roboBolso, so values cannot be copied between the two without conversion.
             */
            data class ObjDatosCoberturas(
                val aja: String,
                val asipers: String,
                val asistMed: String,
                val asiurb: String,
                val asivia: String,
                val asivip: String,
                val ayudaMantVh: String,
                val deyre: String,
                val equiTecCasco: String,
                val equipacionTecnica: String,
                val hospitalizacion: String,
                val impt9AsistMed: Double,
                val impt9CapAseg: Double,
                val indDescuentoTallerPG5: String,
                val indResAmpli: String,
                val indisEmbarazada: String,
                val llaves: Any,
                val mascotas: Any,
                val mecanicoLinea: String,
                val moviles: Any,
                val multas: String,
                val neumaticos: String,
                val ocupa: String,
                val ocupaAmpl: String,
                val remolc: String,
                val remolcAmpl: String,
                val roboBolso: String,
                val roboBolsoPlus: String,
                val sdirect: String,
                val segCineg: String,
                val superterceros: String,
                val tipoAsistencia: String,
                val topping: String,
                val vsusti: String,
                val vsustiAveriaExp: String
            )

            /**
             * Only the payer is typed. datosFiguras is List<Any>, so the other entries arrive as
             * untyped values whose shape must be checked before use.
             */
            data class Figuras (
                val datosFiguras: List<Any>,
                val pagador: Pagador
            ) {
                // Payer of the policy: personal, identity, licence and bank account data.
                data class Pagador(
                        val antigCarnet: String,
                        val apellido1: String,
                        val apellido2: String,
                        val cod3PaisCarnet: String,
                        val codigoOcupacion: String,
                        val direccion: List<Any>,
                        val documento: String,
                        val fechaNacimiento: String,
                        val indCondPri: String,
                        val indCondSec: String,
                        val indDocumento: String,
                        val indIdioma: String,
                        val indPagador: String,
                        val indPropietario: String,
                        val indSexo: String,
                        val indTomador: String,
                        val nombre: String,
                        val objDatosNumCuenta: ObjDatosNumCuentaX,
                        val refPersona: String,
                        val textoFiguras: String,
                        val tipoCarnet: String,
                        val tipoEstCivil: String,
                        val tipoOcupacion: String,
                        val tipoTomador: Any
                )

                // Account data, kept apart from PolizaHogar.ObjDatosNumCuenta. Here desconozcoIban
                // and checkNuevaCuenta are String and objDatosTarjetaBancaria is a nested object,
                // whereas the other type has a Boolean desconozcoIban, a String
                // objDatosTarjetaBancaria and no checkNuevaCuenta, so the two cannot be converted
                // field for field. iban and ibanAsteriscado are separate fields that travel
                // together in every instance.
                data class ObjDatosNumCuentaX(
                    val banco: String,
                    val bic: String,
                    val cc: String,
                    val checkNuevaCuenta: String,
                    val codIbanExt: String,
                    val cpais: String,
                    val dc: String,
                    val desconozcoIban: String,
                    val fechaCaducidad: String,
                    val iban: String,
                    val ibanAsteriscado: String,
                    val nombreEntidad: String,
                    val numCta: String,
                    val numTarjeta: String,
                    val objDatosTarjetaBancaria: ObjDatosTarjetaBancaria,
                    val sucursal: String,
                    val tipoCuenta: String
                )
                {
                    // numTarjeta exists both here and on the enclosing account, and the model
                    // stores the two as separate values without linking them. vectCuentasBancarias
                    // is List<Any>, so its elements are untyped.
                    data class ObjDatosTarjetaBancaria(
                        val fecCaducidad: String,
                        val idToken: String,
                        val numTarjeta: String,
                        val vectCuentasBancarias: List<Any>
                    )
                }
            }
            /**
             * desgloseRecibos is a non-null List, so code iterating it without a null check relies
             * on the key being present in every response.
             */
            data class ObjDatosPlazos (
                val desgloseRecibos: List<DesgloseRecibo>
            ) {
                /**
                 * One receipt of the schedule. All amounts and the date are Strings, so sums need
                 * parsing rather than concatenation. numsecRecibo is a String too, so sorting by
                 * it is lexicographic: "10" sorts before "9" unless the value is converted to a
                 * number first.
                 */
                data class DesgloseRecibo (
                    val fechaRecibo: String,
                    val impRecibo: String,
                    val impReciboFinal: String,
                    val imptFinanciero: String,
                    val imptImpuestos: String,
                    val imptMod: String,
                    val imptNeto: String,
                    val numsecRecibo: String,
                )
            }
        }

        /**
         * Policy that the supplement entry modifies. tipoPoliza is Any here but String in
         * ListaCalculoSuplementoMotor.Poliza, which has the same thirteen field names in a
         * different order. fechaVigor and horaVigor are separate Strings, so building a date-time
         * from them needs parsing with a format the model does not fix.
         */
        data class Poliza( //    <PREFIX>   Tipo		O/F Descrip
            val fechaVigor: String,       //	T8	1/1 Fecha entrada en vigor
            val horaVigor: String,       //	T8	1/1	Hora entrada en vigor
            val indPrimaCero: String,       //	T1	1/1	Simular(S,N) Tipo calculo
            val indRenovacion: String,       //	T20	1/1	Indicador de renovacion
            val indVehiculo: String,       //	T20	?/N	Identificador Vehiculo
            val numsecRenov: String,       //	T20	?/N	SECRENOVAC
            val numsecVar: String,       //	T20	1/1	Expediente
            val polref: String,       //	T8	1/1	Referencia poliza
            val producto: String,       //	T4	1/1	Cod. producto
            val refPersona: String,     //	T8	1/1	Referencia de persona Cuenta
            val refPersonaPagador: String,       //	T8	?/1 Referencia de persona pagador
            val tipoEntidad: String,       //	T4	1/1	Tipo de entidad, CAJAS
            val tipoPoliza: Any,       //	T1	1/1	Tipo poliza
        )
    }


    /**
     * Wraps a list of vehicle quotations. Two classes named Cotizacion exist in this file, and the
     * fully qualified element type makes it explicit that the list holds CoberturasDA.Cotizacion.
     */
    data class CoberturasDA(
        val cotizacion: List<ResponseClientDataEditBonusApi.CoberturasDA.Cotizacion>
    ) {

        /**
         * vehiculo is nullable, and when present every one of its fields is nullable too, so
         * callers check at two levels before reading a vehicle value.
         */
        data class Cotizacion(
            val tipoVehiculo: String,

            val vehiculo: ListaCalculoSuplementoHogar.Cotizacion.Vehiculo?

        )
    }

    /*Nombre	 Tipo	          Descripción*/
    data class Outputdata(
        val resultadoOpe: String?, //	T 1 OK - KO
        val resultadoMen: String?, // 	T 15 O AVISO - 1 ERROR - 9 ERROR TEC
        val listaCalculoSuplementoHogar: ListaCalculoSuplementoHogar?, // SUPLEMENTOS HOGAR
        val listaCalculoSuplementoMotor: ListaCalculoSuplementoMotor?, // SUPLEMENTOS MOTOR
        val beanCotizacionDatosPersonalesApi: BeanCotizacionDatosPersonalesApi?,
        val listaMensajes: List<ListaMensajes>?,
    )

    // Message entry of the output; the app reads none of its values.
    class ListaMensajes

    /**
     * Motor supplement result held by Outputdata as a single object, not a list. listaDimensiones
     * is nullable and holds one ListaDimensiones object, not a collection.
     */
    data class ListaCalculoSuplementoMotor( //    <PREFIX>   Tipo		O/F Descrip
        val poliza: Poliza,
        val listaDimensiones: ListaDimensiones?,
    ) {
        /**
         * Same thirteen fields as ListaCalculoSuplementoHogar.Poliza, but in a different order and
         * with tipoPoliza typed String instead of Any. Data-class componentN functions follow
         * declaration order, so destructuring written for one Poliza assigns the wrong values when
         * pointed at the other.
         */
        data class Poliza( //    <PREFIX>   Tipo		O/F Descrip
            val tipoEntidad: String,       //	T4	1/1	Tipo de entidad, CAJAS
            val refPersona: String,     //	T8	1/1	Referencia de persona Cuenta
            val refPersonaPagador: String,       //	T8	?/1 Referencia de persona pagador
            val producto: String,       //	T4	1/1	Cod. producto
            val polref: String,       //	T8	1/1	Referencia poliza
            val fechaVigor: String,       //	T8	1/1 Fecha entrada en vigor
            val horaVigor: String,       //	T8	1/1	Hora entrada en vigor
            val indPrimaCero: String,       //	T1	1/1	Simular(S,N) Tipo calculo
            val tipoPoliza: String,       //	T1	1/1	Tipo poliza
            val indVehiculo: String,       //	T20	?/N	Identificador Vehiculo
            val numsecVar: String,       //	T20	1/1	Expediente
            val numsecRenov: String,       //	T20	?/N	SECRENOVAC
            val indRenovacion: String,       //	T20	1/1	Indicador de renovacion
        )

        /**
         * All three fields are non-null types. The absence of vehicle dimensions is therefore
         * expressed by the nullable listaDimensiones reference in the enclosing class, not by
         * empty fields.
         */
        data class ListaDimensiones( //    <PREFIX>   Tipo		O/F Descrip
            val numMatricula: String,      //	T20	1/1	  	Matricula vehiculo
            val desMarca: String,      //	T8	?/N	Id. usuario(clave) 	T74
            val desModelo: String,      //	T8	?/N	Id. usuario(clave) 	T74
        )
    }


    /**
     * Nested, not inner, so it holds no reference to the outer response. Callers must null-check
     * listaDocPol, listaDocumentos and listaPolizas, and each element of the last two.
     * listaCotizacionesHogar and resumenProducto are non-null.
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
        val listaDocumentos: List<ListaCotizacionesHogar.CotizacionHogar.ListaDocumento?>?,
        val listaPolizas: List<ListaPoliza?>?,
        val resumenProducto: ResumenProducto
    ) {

        // Entries and summary of the personal-data bean that the app reads no values from.
        class ListaDocPol
        /**
         * These are plain classes with no properties, so equality is by identity. As a result, two
         * beans parsed from identical JSON compare unequal under the data-class equals whenever
         * listaDocPol or listaPolizas holds at least one non-null element.
         */
        class ListaPoliza
        /**
         * resumenProducto is a non-null property of this empty plain class, so two otherwise
         * identical beans holding separate ResumenProducto instances are never equal. Comparing
         * them therefore needs field-level checks rather than ==.
         */
        class ResumenProducto

        /**
         * A single object, not a list, holding the insured party, parties, risk, applicant and
         * PolizaHogar. objDatosFiguras has the same type as PolizaHogar.objDatosFiguras, so the
         * parties appear at two levels as independent values. The audit fields are Any, and
         * numGrupoTrImp is Int, so a fractional JSON value cannot be stored there.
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

            // Risk and applicant data of the quote; the app reads none of their values.
            class ObjDatosRiesgo
            /**
             * With no properties, any JSON content under objDatosSolicitante or objDatosRiesgo is
             * dropped on parsing, and only an empty instance remains.
             */
            class ObjDatosSolicitante

            // CLASE POLIZA MOTOR
            data class PolizaMotor(
                val objDatosVehiculo: ObjDatosVehiculo?,
                val objDatosPrecio: ObjDatosPrecio?,
                val objDatosCoberturas: ObjDatosCoberturas?,
                val indValidaciones: Boolean?,
                val polref: String?,
                val numSecRenov: String?,
                val numSecVar: String?,
                val imptPrima: String?,
                val fechaEntradaVigor: String?,
                val indVehiculo: String?,
                val objDatosNumCuenta: com.galvadex.lineadirecta.data.net.model.ObjDatosNumCuenta?,
                val objDatosFiguras: PolizaHogar.ObjDatosFiguras?,
                val formaPago: String?,
                val imptPrimaDouble: Double?,
                val strFechaEntradaVigor: String?,
                val diferenciaImporte: Double?,
                val importeTotal: Double?,
                val primerRecibo: Double?,
                val restoRecibos: Double?,
                val recargoFinanciero: Double?,
                val indRenovacion: String?,
                val indValidacionesDatosBancarios: Boolean?,
                ) {

                /**
                 * Color is a single cod3Color String, unlike the Color object with a code and a
                 * description in the supplement Vehiculo, so converting between them needs a
                 * lookup the model does not provide. All fields are non-null types although
                 * PolizaMotor.objDatosVehiculo itself is nullable.
                 */
                data class ObjDatosVehiculo(
                    val cod3Color: String,
                    val ref12Mat: String,
                    val ref15Marca: String,
                    val ref15Modelo: String,
                    val ref25Version: String
                )

                // Price data of a motor policy.
                data class ObjDatosPrecio(
                        val impt9Tot: Double?,
                        val impt9FranVol: Double?,
                        val impt9FranOblig: Double?,
                        val clvProducto: String?
                )

                // Coverage data of a motor policy.
                data class ObjDatosCoberturas(
                        val asivia: String?,
                        val asivip: String?,
                        val deyre: String?,
                        val ocupa: String?,
                        val impt9CapAseg: Double?,
                        val ocupaAmpl: String?,
                        val multas: String?,
                        val aja: String?,
                        val sdirect: String?,
                        val vsusti: String?,
                        val remolc: String?,
                        val remolcAmpl: String?,
                        val topping: String?,
                        val hospitalizacion: String?,
                        val asipers: String?,
                        val segCineg: String?,
                        val mecanicoLinea: String?,
                        val roboBolsoPlus: String?,
                        val ayudaMantVh: String?,
                        val neumaticos: String?,
                        val vsustiAveriaExp: String?,
                        val asistMed: String?,
                        val impt9AsistMed: Double?,
                        val equipacionTecnica: String?,
                        val asiurb: String?,
                        val tipoAsistencia: String?,
                        val superterceros: String?,
                        val moviles: String?,
                        val llaves: String?,
                        val mascotas: String?
                )
            }
            // CLASE POLIZA MOTOR FIN


            data class PolizaHogar(
                val capitalesYCoberturas: CapitalesYCoberturas,
                val datosNotificacionEmail: String,
                val datosNotificacionTelefono: String,
                val datosViviendaHogar: DatosViviendaHogar,
                val diferenciaImporte: Double,
                val fechaEntradaVigor: String,
                val formaPago: String,
                val importeTotal: Double,
                val imptPrima: String,
                val imptPrimaDouble: Double,
                val indNGP: Boolean,
                val indRenovacion: String,
                val indValidaciones: Boolean,
                val indValidacionesDatosBancarios: Boolean,
                val indVehiculo: String,
                val numSecRenov: String,
                val numSecVar: String,
                val objDatosAsegurado: ObjDatos,
                val objDatosFiguras: ObjDatosFiguras,
                val objDatosNumCuenta: ObjDatosNumCuenta,
                val polref: String,
                val primerRecibo: Double,
                val recargoFinanciero: Double,
                val restoRecibos: Double,
                val strFechaEntradaVigor: String
            ) {

                /**
                 * Every field is nullable, so each must be null-checked before use.
                 */
                data class CapitalesYCoberturas(
                    val imptJoyas: String?,
                    val descripJoyasYObjetosValor: String?,
                    val notaPieCoberturas: String?,
                    val objListaCoberturasHogar: ObjListaCoberturasHogar?,
                    val imptPrima: String?,
                    val polref: String?,
                    val numSecVar: String?,
                    val numSecRenov: String?,
                    val fechaCotizacionOrig: String?,
                    val tipoProdHogar: String?,
                    val codIdioma: String?,
                    val imptCapitalVivienda: String?,
                    val imptCapitalMobiliario: String?,
                    val imptJoyasCajaFuerte: String?,
                    val imptJoyasNoCajaFuerte: String?,
                    val imptObjetosValor: String?,
                    val descripJoyas: String?,
                    val descripObjetosValor: String?,
                ) {

                    /**
                     * Holds one coverage, not a list. Every scalar is nullable, but
                     * vectLimitesSubgarantiaHO is a non-null List, so iterating it without a null
                     * check relies on the key being present. imptFranquicia and imptCobertura are
                     * Double?, so sums carry binary floating-point rounding: 0.1 + 0.2 yields
                     * 0.30000000000000004.
                     */
                    data class ObjListaCoberturasHogar(
                        val descriCobertura: String?,
                        val codSubgarantia: String?,
                        val bloque: Int?,
                        val nivel: Int?,
                        val tipoSubgarantia: String?,
                        val indSeleccionada: String?,
                        val fechaEntradaVigor: String?,
                        val literalFechaEntradaVigor: String?,
                        val imptFranquicia: Double?,
                        val imptCobertura: Double?,
                        val indPosibleRegalo: String?,
                        val indRegalada: String?,
                        val vectLimitesSubgarantiaHO: List<SubguaranteeLimits>,
                        val tipoAccionFranquicia: String?,
                        val codAccionFranquicia: String?,
                        val tipoAccionPosibleRegalo: String?,
                        val codAccionPosibleRegalo: String?,
                        val indExcluida: String?,
                        val indPrimaFija: String?,
                        val indPrecioNB: String?,
                        val indRestringida: String?,
                        val indSupervisada: String?
                    ) {
                        /**
                         * All five fields are nullable Strings, including indSeleccionado. Kotlin
                         * == with a literal is false when the value is null, so a missing
                         * selection reads as not selected unless null is handled separately.
                         */
                        data class SubguaranteeLimits(
                            val indSeleccionado: String?,
                            val descriLimite: String?,
                            val tipoLimite: String?,
                            val tipoAccionLimite: String?,
                            val codAccionLimite: String?
                        )
                    }
                }

                /**
                 * Declared in the class body rather than the constructor. A reflective parser may
                 * set it from a key named obj_datos, copy() leaves it null on the new instance,
                 * and equals, hashCode and toString ignore it. It shares the ObjDatos type with
                 * the constructor property objDatosAsegurado, but nothing here links the two.
                 */
                var obj_datos: ObjDatos?=null
                // Personal data of the person on a home policy
                data class ObjDatos(
                    val nombre: String?,
                    val refPersona: String?,
                    val apellido1: String?,
                    val apellido2: String?,
                    val documento: String?,
                    val fechaNacimiento: String?,
                    val antigCarnet: String?,
                    val tipoCarnet: String?,
                    val indDocumento: String?
                )

                /**
                 * Every field is a nullable String, including counts and sizes such as
                 * numEstancias, numMenores and superficieConstruida, so numeric checks need
                 * parsing first. The ind flags are Strings, not Booleans, and are compared as
                 * text.
                 */
                data class DatosViviendaHogar(

                        val aireAcondicionado: String?,
                        val calefaccion: String?,
                        val numEstancias: String?,
                        val situacion: String?,
                        val tipo: String?,
                        val uso: String?,
                        val regimen: String?,
                        val numMenores: String?,
                        val modalidadSeguro: String?,
                        val superficieConstruida: String?,
                        val antiguedad: String?,

                        val indVentanaRejas: String?,
                        val indPuertaBlindada: String?,
                        val indAlarmaConectada: String?,
                        val indCajaFuerte: String?,
                        val indSeguridadGeneral: String?,

                        val tipoEntidad: String?,
                        val entidadNacional: String?,
                        val entidadExtranjera: String?,
                        val arrendadorPublico: String?,
                        val tipoCuenta: String?,
                        val numPrestamo: String?,
                        val valfechaVencimiento: String?,
                        val entidad: String?,
                        val indProtecciones: String?,
                        val nombreBanco: String?
                )


                /**
                 * Four parties, each a separate class with the same nine non-null String fields.
                 * Data-class equals requires the same class, so an ObjDatosTomador never equals an
                 * ObjDatosPagador even with identical values. One person filling two roles is
                 * therefore held as two distinct objects.
                 */
                data class ObjDatosFiguras(
                    val objDatosConductorPrincipal: ObjDatosConductorPrincipal,
                    val objDatosPagador: ObjDatosPagador,
                    val objDatosPropietario: ObjDatosPropietario,
                    val objDatosTomador: ObjDatosTomador,
                    val vectConductoresSecundarios: List<Any>,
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

                    // The field names and order match ObjDatosTomador exactly, so moving data
                    // between the two roles is a field-by-field copy into the other constructor.
                    // Neither class offers a conversion function for this.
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

                    // Has the same nine non-null fields as the other parties; the additional ones
                    // sit in vectConductoresSecundarios as untyped Any elements.
                    // PolizaMotor.objDatosFiguras also uses this ObjDatosFiguras type, so a change
                    // here affects both policy shapes.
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

                /**
                 * desconozcoIban is Boolean here but String in ObjDatosNumCuentaX.
                 * objDatosTarjetaBancaria is a String, so JSON holding an object under that key
                 * does not fit this type. PolizaMotor uses the top-level ObjDatosNumCuenta of the
                 * data.net.model package by its full name, which is a different class from this
                 * nested one.
                 */
                data class ObjDatosNumCuenta(
                    val banco: String,
                    val bic: String,
                    val cc: String,
                    val codIbanExt: String,
                    val cpais: String,
                    val cpostal: String,
                    val dc: String,
                    val desconozcoIban: Boolean,
                    val direccionSucursal: String,
                    val iban: String,
                    val ibanAsteriscado: String,
                    val nombreEntidad: String,
                    val nombreSucursal: String,
                    val numCta: String,
                    val objDatosTarjetaBancaria: String,
                    val poblacionSucursal: String,
                    val sucursal: String,
                    val tipoCuenta: String
                )


                /**
                 * Unlike the other models, amounts here are BigDecimal and dates are LocalDate,
                 * with fecAnulacionRiesgo as the only nullable field. Gson has no built-in adapter
                 * for java.time, so parsing with it needs one registered. BigDecimal.equals also
                 * compares scale, so two records differing only in 1.0 versus 1.00 for
                 * impSuplementoPct are unequal under the data-class equals.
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

                    // Capital, limit, order, plus-value and surcharge values are BigDecimal,
                    // descriptions and indicators are String, and atributos is Any. Sorting
                    // entries by numOrden uses BigDecimal.compareTo, so 9 sorts before 10
                    // numerically, unlike the String sequence fields elsewhere in this file.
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
            }

            /**
             * Body-declared mutable property, separate from the constructor property polizaHogar
             * of the same type. It starts null, it is excluded from equals, hashCode, toString and
             * copy, and nothing in this model copies one into the other.
             */
            var poliza_hogar: PolizaHogar?=null

            /**
             * Flat home-quotation record mixing account, pricing, document and capital fields. The
             * money totals precio, importeTotal, primerRecibo, restoRecibos, recargoFinanciero and
             * diferencia are Double, while the capital and jewellery amounts are String.
             * versionCot and versionCotRenov are Int. The bean's listaDocumentos reuses this
             * class's ListaDocumento type, with nullable elements there.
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
                // The companion holds class-level constants that are read as
                // CotizacionHogar.BREAK_INDICATOR without an instance. It adds no constructor
                // field, so it has no effect on data-class equality or copy.
                companion object {
                    /**
                     * A const val is inlined at each use site at compile time, so a change to it
                     * takes effect only in code that is recompiled against the new value.
                     */
                    const val BREAK_INDICATOR = "CORTE"
                }
                // tipoDoc and codigoDoc are nullable, while formasEnvioDoc is a non-null type.
                // Constructing a document in Kotlin therefore always requires a FormasEnvioDoc
                // instance, even when no send form is known.
                data class ListaDocumento(
                    val tipoDoc: String?,
                    val codigoDoc: String?,
                    val formasEnvioDoc: FormasEnvioDoc
                )
                // Wraps one nullable code. A document without a send form is represented by an
                // instance whose codigoFormaEnv is null, not by a null FormasEnvioDoc.
                data class FormasEnvioDoc(
                    val codigoFormaEnv: String?
                )
            }


            /**
             * Its fields largely mirror CotizacionHogar. Seven fields default to null: color,
             * matricula, cod2Mat, descFormaPago, codError, listaDocumentos and
             * listaDocumentosRenov. Defaults apply only when Kotlin code calls the constructor; a
             * reflective parser that bypasses it leaves absent fields at JVM defaults (null, 0,
             * false), which for these seven matches the declared default. listaDocumentos and
             * listaDocumentosRenov are String? here, not the List<ListaDocumento> of the home
             * type.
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

        /**
         * The four vars are body properties of the bean. They start null, can be assigned after
         * parsing, and are ignored by equals, hashCode, toString and copy, so copy() of a bean
         * returns them as null.
         */
        var presupuesto: String?=null
        var id_tipo_cliente: String?=null
        var estado: String?=null
        /**
         * Shares its type with the non-null constructor property listaCotizacionesHogar, but this
         * one is nullable and independent, so it reads null unless something assigns it.
         */
        var lista_cotizaciones_hogar: ListaCotizacionesHogar?=null
    }

    /**
     * A plain class, not a data class, so equality is by identity and toString prints no fields.
     * It has no constructor parameters, so instances start empty and are filled through the three
     * vars.
     */
    class Datos{
        /**
         * Typed String, so it holds text rather than the ListaCotizacionesHogar model used
         * elsewhere in the bean.
         */
        var lista_cotizaciones: String?=null
        var url_pasarela_pago: String?=null
        /**
         * Same bean type as the root's beanCotizacionDatosPersonales, but held as a nullable var
         * that is set after construction and not tied to any root instance.
         */
        var bean_cotizacion_datos_personales: BeanCotizacionDatosPersonalesApi?=null
    }
}
